/*
 * Drives the favourites page through CollectView and a CollectGoodsAdapter it owns. init must run
 * first: it attaches the adapter and wires the sign-in, retry, manage, select-all, select-invalid
 * and delete controls. Every server call goes through request, which checks sign-in, appends the
 * user name and, on success, replaces the whole list with the response; the delete call parses its
 * response the same way, so it becomes the new list. The adapter's check callback, toggle and each
 * load all end in showChecked, which recounts and resets the two select boxes.
 */
package com.calleno.shoppingguide.page.favorite.presenter;

import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;

import com.calleno.shoppingguide.model.NormGoodsBean;
import com.calleno.shoppingguide.page.favorite.CollectView;
import com.calleno.shoppingguide.page.personal.login.UserLoginActivity;
import com.calleno.shoppingguide.util.http.HttpUtil;
import com.calleno.shoppingguide.util.log.LogUtil;
import com.calleno.shoppingguide.util.log.LoginStateUtil;
import com.dataoke.shoppingguide.app574088.R;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

/**
 * The favourites page: signed out, the way to sign in; signed in, the user's favourites, which the
 * manage entry turns into a list to check and delete from.
 */
public class CollectPresenterImpl implements CollectPresenter {
    private final CollectView view;
    private final CollectGoodsAdapter adapter;

    public CollectPresenterImpl(CollectView view) {
        this.view = view;
        // Runs after a single check box changes, so the counts and select boxes follow.
        adapter = new CollectGoodsAdapter(new Runnable() {
            @Override
            public void run() {
                showChecked();
            }
        });
    }

    @Override
    public void init() {
        view.getRecyclerGoodsList().setLayoutManager(new LinearLayoutManager(view.getViewActivity()));
        view.getRecyclerGoodsList().setAdapter(adapter);
        view.getNotLoginLayout().findViewById(R.id.btn_to_login).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                view.getViewActivity().startActivity(new Intent(view.getViewActivity(), UserLoginActivity.class));
            }
        });
        view.getErrorReloadButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Retry uses the first-load code, so the loading layout shows again.
                loadData(70002);
            }
        });
        view.getCollectManageLayout().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // showEditing redraws every row, so check boxes appear or hide at once.
                adapter.editing = !adapter.editing;
                showEditing();
            }
        });
        view.getAllCbxLayout().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toggle(adapter.goodsList);
            }
        });
        view.getInvalidCbxLayout().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Acts only on favourites whose expired value is 1, leaving the others' checks as
                // they are.
                toggle(expired());
            }
        });
        view.getCollectDeleteLayout().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Nothing is sent when no box is checked. With ids 3 and 7 checked the path
                // becomes favorites/delete?ids=3,7& (in set order, so possibly 7,3), and request
                // appends user=...; code 70001 keeps the loading layout hidden.
                if (!adapter.checkedIds.isEmpty()) {
                    request("favorites/delete?ids=" + TextUtils.join(",", adapter.checkedIds) + "&", 70001);
                }
            }
        });
    }

    /**
     * 70002 is the first load, behind the loading layout; 70001 a reload.
     */
    @Override
    public void loadData(int type) {
        request("favorites?", type);
    }

    private void request(String path, int type) {
        // Sign-in is checked on every call, so a user who signed out since the last load gets the
        // sign-in layout, an empty list and editing turned off instead of a request.
        boolean loggedIn = LoginStateUtil.isLoggedIn(view.getViewActivity());
        view.getNotLoginLayout().setVisibility(loggedIn ? View.GONE : View.VISIBLE);
        view.getCollectManageLayout().setVisibility(loggedIn ? View.VISIBLE : View.GONE);
        if (!loggedIn) {
            adapter.editing = false;
            adapter.setData(new ArrayList<NormGoodsBean>());
            showEditing();
            return;
        }
        view.getErrorReloadLayout().setVisibility(View.GONE);
        // Any other code, such as 70001 from delete, leaves the loading layout hidden; loadEnded
        // still stops the swipe refresh.
        if (type == 70002) {
            view.getLoadingLayout().setVisibility(View.VISIBLE);
            view.getLoadingMessage().setText(R.string.collect_loading);
        }
        // The query always ends with the encoded user name: favorites? becomes
        // favorites?user=NAME, which is why the delete path ends in &.
        HttpUtil.get(view.getViewActivity(), path + "user=" + Uri.encode(LoginStateUtil.getUserName(view.getViewActivity())),
                new TypeToken<List<NormGoodsBean>>() {
                }.getType(), new HttpUtil.Callback<List<NormGoodsBean>>() {
                    @Override
                    public void onSuccess(List<NormGoodsBean> favorites) {
                        // Dropped when the page's views are gone by the time the response arrives.
                        if (!loadEnded()) {
                            return;
                        }
                        // Replaces the list and clears every check; the empty layout, found beside
                        // the swipe layout, shows only when the list is empty.
                        adapter.setData(favorites);
                        ((View) view.getSwipeToLoadLayout().getParent()).findViewById(R.id.relative_empty_base)
                                .setVisibility(favorites.isEmpty() ? View.VISIBLE : View.GONE);
                        showChecked();
                    }

                    @Override
                    public void onFailure(Exception e) {
                        LogUtil.error("CollectPresenter-loadData-->" + e);
                        // The error layout is the only sign of failure; the previous list stays in
                        // the adapter.
                        if (loadEnded()) {
                            view.getErrorReloadLayout().setVisibility(View.VISIBLE);
                        }
                    }
                });
    }

    /**
     * Ends both the first-load layout and the swipe refresh, and returns false without touching
     * them when the recycler view is null, the sign that the page's views are gone.
     */
    private boolean loadEnded() {
        if (view.getRecyclerGoodsList() == null) {
            return false;
        }
        view.getLoadingLayout().setVisibility(View.GONE);
        view.getSwipeToLoadLayout().setRefreshing(false);
        return true;
    }

    private List<NormGoodsBean> expired() {
        List<NormGoodsBean> expired = new ArrayList<>();
        for (NormGoodsBean goods : adapter.goodsList) {
            if (goods.getExpired() == 1) {
                expired.add(goods);
            }
        }
        return expired;
    }

    private boolean allChecked(List<NormGoodsBean> goodsList) {
        for (NormGoodsBean goods : goodsList) {
            if (!adapter.checkedIds.contains(goods.getId())) {
                return false;
            }
        }
        // An empty list counts as not all checked, so a select box stays clear when there is
        // nothing to select.
        return !goodsList.isEmpty();
    }

    /** Checks every one of the goods, or clears them when all are checked. */
    private void toggle(List<NormGoodsBean> goodsList) {
        // With 3 goods of which 2 are checked, check is true and all 3 end checked; a second click
        // finds all checked and clears them. An empty list makes check true but changes nothing.
        boolean check = !allChecked(goodsList);
        for (NormGoodsBean goods : goodsList) {
            if (check) {
                adapter.checkedIds.add(goods.getId());
            } else {
                adapter.checkedIds.remove(goods.getId());
            }
        }
        // Every row is redrawn, since any of them may have changed.
        adapter.notifyDataSetChanged();
        showChecked();
    }

    private void showEditing() {
        // Holds a visibility value shared by both select bars and the delete bar.
        int editing = adapter.editing ? View.VISIBLE : View.GONE;
        view.getCollectManageText().setText(adapter.editing ? R.string.collect_manage_done : R.string.collect_manage);
        view.getAllBaseLayout().setVisibility(editing);
        view.getInvalidBaseLayout().setVisibility(editing);
        view.getCollectDeleteLayout().setVisibility(editing);
        adapter.notifyDataSetChanged();
    }

    private void showChecked() {
        // With 5 favourites, 2 of them expired and only those 2 checked, the counts read 5 and 2,
        // the all box is clear and the invalid box checked.
        view.getCollectAllNum().setText(String.valueOf(adapter.goodsList.size()));
        view.getCollectInvalidNum().setText(String.valueOf(expired().size()));
        view.getCheckboxCollectAll().setChecked(allChecked(adapter.goodsList));
        view.getCheckboxCollectInvalid().setChecked(allChecked(expired()));
    }
}
