package com.calleno.shoppingguide.page.rank.presenter;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.calleno.shoppingguide.model.NormGoodsBean;
import com.calleno.shoppingguide.page.rank.SnapUpListView;
import com.calleno.shoppingguide.ui.adapter.GoodsListAdapter;
import com.calleno.shoppingguide.util.http.HttpUtil;
import com.calleno.shoppingguide.util.log.LogUtil;
import com.google.gson.reflect.TypeToken;

import java.util.List;

/**
 * Loads one rank category's goods, ranked by sales, and drives the host's float button: the
 * current and total positions while the list scrolls, the to-top button when it rests.
 */
public class SnapUpListPresenterImpl implements SnapUpListPresenter {
    private final SnapUpListView view;
    private GoodsListAdapter adapter;

    public SnapUpListPresenterImpl(SnapUpListView view) {
        this.view = view;
    }

    /**
     * Shows the position on the host's float button, which this page owns while it is shown.
     */
    @Override
    public void setCurrentPosition(int position) {
        view.getCurrentNumText().setText(String.valueOf(position));
        view.getTotalNumText().setText(adapter == null ? "0" : String.valueOf(adapter.getItemCount()));
        view.getFloatBtnToTopLayout().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                view.getRecyclerView().scrollToPosition(0);
                view.getFloatBtnLayout().setVisibility(View.GONE);
            }
        });
    }

    @Override
    public void init() {
        adapter = new GoodsListAdapter(view.getHostActivity());
        view.getRecyclerView().setAdapter(adapter);
        view.getRecyclerView().addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                boolean scrolling = newState != RecyclerView.SCROLL_STATE_IDLE;
                view.getFloatBtnNumLayout().setVisibility(scrolling ? View.VISIBLE : View.GONE);
                view.getFloatBtnToTopLayout().setVisibility(scrolling ? View.GONE : View.VISIBLE);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                setCurrentPosition(view.getLayoutManager().findLastVisibleItemPosition() + 1);
                boolean away = view.getLayoutManager().findFirstVisibleItemPosition() > 0;
                view.getFloatBtnLayout().setVisibility(away ? View.VISIBLE : View.GONE);
            }
        });
        view.getErrorReloadButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadData(70004);
            }
        });
    }

    /**
     * 70004 is the first load, which shows the loading layout; 70001 a refresh.
     */
    @Override
    public void loadData(int type) {
        if (type == 70004) {
            view.getLoadingLayout().setVisibility(View.VISIBLE);
            view.getErrorReloadLayout().setVisibility(View.GONE);
        }
        HttpUtil.get(view.getHostActivity(), "goods?sort=sales&cid=" + view.getCid(),
                new TypeToken<List<NormGoodsBean>>() {
                }.getType(), new HttpUtil.Callback<List<NormGoodsBean>>() {
                    @Override
                    public void onSuccess(List<NormGoodsBean> goodsList) {
                        if (!loadEnded()) {
                            return;
                        }
                        adapter.setData(goodsList);
                        view.getEmptyBaseLayout().setVisibility(goodsList.isEmpty() ? View.VISIBLE : View.GONE);
                    }

                    @Override
                    public void onFailure(Exception e) {
                        LogUtil.error("SnapUpListPresenter-loadData-->" + e);
                        if (loadEnded()) {
                            view.getErrorReloadLayout().setVisibility(View.VISIBLE);
                        }
                    }
                });
    }

    /**
     * Ends the loading and refreshing; false when the page's views are gone meanwhile.
     */
    private boolean loadEnded() {
        if (view.getRecyclerView() == null) {
            return false;
        }
        view.getLoadingLayout().setVisibility(View.GONE);
        view.getSwipeLayout().setRefreshing(false);
        return true;
    }
}
