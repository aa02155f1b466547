/*
 * Lists the views and values a goods list screen gives to the code that drives it: the list and
 * its swipe layout, host activity, grid manager, floating count and back-to-top controls, loading
 * and error layouts, order-by bar, retry button, divider and category id.
 */
package com.calleno.shoppingguide.page.index.home;

import android.app.Activity;
import android.support.v7.widget.GridLayoutManager;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.calleno.shoppingguide.ui.widget.GoodsListOrderByView;
import com.calleno.shoppingguide.ui.widget.recycler.BetterRecyclerView;

/**
 * @desc : 商品列表 view 接口
 */
public interface GoodsListViews {
    /**
     * Typed as BetterRecyclerView, where RecyclerPageViews returns a plain RecyclerView.
     */
    BetterRecyclerView getRecyclerView();

    SwipeToLoadLayout getSwipeLayout();

    Activity getHostActivity();

    GridLayoutManager getLayoutManager();

    RelativeLayout getFloatBtnLayout();

    LinearLayout getFloatBtnNumLayout();

    TextView getCurrentNumText();

    TextView getTotalNumText();

    LinearLayout getFloatBtnToTopLayout();

    LinearLayout getErrorReloadLayout();

    LinearLayout getLoadingLayout();

    GoodsListOrderByView getOrderByView();

    Button getRetryButton();

    View getDividerView();

    /**
     * The id of the category the list shows.
     */
    String getCategoryId();
}
