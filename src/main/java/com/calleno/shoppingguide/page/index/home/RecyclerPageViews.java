/*
 * Lists what a screen holding a RecyclerView gives to the code driving it: the list, swipe layout,
 * grid manager, host activity, floating count and back-to-top views, divider and a refreshList
 * call. Unlike GoodsListViews, it has no loading, error, order-by, retry or category getters.
 */
package com.calleno.shoppingguide.page.index.home;

import android.app.Activity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;

/**
 * @desc : 包含 RecyclerView 的界面 View 接口
 */
public interface RecyclerPageViews {
    RecyclerView getRecyclerView();

    SwipeToLoadLayout getSwipeLayout();

    Activity getHostActivity();

    GridLayoutManager getLayoutManager();

    RelativeLayout getFloatBtnLayout();

    LinearLayout getFloatBtnNumLayout();

    TextView getCurrentNumText();

    TextView getTotalNumText();

    LinearLayout getFloatBtnToTopLayout();

    View getDividerView();

    void refreshList();


}
