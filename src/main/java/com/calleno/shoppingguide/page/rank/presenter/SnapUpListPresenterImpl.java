/*
 * Works in a fixed order. The constructor wires the float button listener to the view's float
 * button views. init then attaches a fresh adapter, that listener and the retry button to the
 * recycler view. Only then may loadData run, since its callbacks write into the adapter. Each load
 * asks the server for the category's goods sorted by sales and ends through loadEnded, which stops
 * both loading indicators or reports that the page is gone.
 */
package com.calleno.shoppingguide.page.rank.presenter;

import android.view.View;

import com.calleno.shoppingguide.model.NormGoodsBean;
import com.calleno.shoppingguide.page.rank.SnapUpListView;
import com.calleno.shoppingguide.ui.adapter.GoodsListAdapter;
import com.calleno.shoppingguide.util.http.HttpUtil;
import com.calleno.shoppingguide.util.log.LogUtil;
import com.calleno.shoppingguide.util.recycler.FloatButtonScrollListener;
import com.google.gson.reflect.TypeToken;

import java.util.List;

/**
 * Loads one rank category's goods, ranked by sales, and drives the host's float button.
 */
public class SnapUpListPresenterImpl implements SnapUpListPresenter {
    private final SnapUpListView view;
    private final FloatButtonScrollListener floatButton;
    /**
     * Created by init and null until then.
     */
    private GoodsListAdapter adapter;

    public SnapUpListPresenterImpl(SnapUpListView view) {
        this.view = view;
        // The view's float button getters must already return their views when the presenter is
        // built.
        floatButton = new FloatButtonScrollListener(view.getFloatBtnLayout(), view.getFloatBtnNumLayout(),
                view.getCurrentNumText(), view.getTotalNumText(), view.getFloatBtnToTopLayout());
    }

    /**
     * Shows the position on the host's float button, which this page owns while it is shown.
     */
    @Override
    public void setCurrentPosition(int position) {
        floatButton.showPosition(view.getRecyclerView(), position);
    }

    @Override
    public void init() {
        adapter = new GoodsListAdapter();
        view.getRecyclerView().setAdapter(adapter);
        view.getRecyclerView().addOnScrollListener(floatButton);
        view.getErrorReloadButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A retry counts as a first load, so the loading layout covers the page and the
                // error layout hides.
                loadData(70004);
            }
        });
    }

    /**
     * 70004 is the first load, which shows the loading layout; 70001 a refresh.
     */
    @Override
    public void loadData(int type) {
        // A refresh (70001) leaves both layouts as they are and relies on loadEnded to end the
        // swipe refresh.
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
                        // An empty list still replaces the adapter's data, and the empty layout
                        // shows instead.
                        view.getEmptyBaseLayout().setVisibility(goodsList.isEmpty() ? View.VISIBLE : View.GONE);
                    }

                    @Override
                    public void onFailure(Exception e) {
                        LogUtil.error("SnapUpListPresenter-loadData-->" + e);
                        // The error layout shows only if the page is still there.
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
