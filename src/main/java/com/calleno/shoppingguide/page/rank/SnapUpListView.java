/*
 * The view contract the list presenter drives: the list and its layout manager, the swipe
 * container, the loading, error, reload and empty views, the host activity, the float-button views
 * and the category id. SnapUpListFragment implements it and forwards the float-button views to its
 * host activity.
 */
package com.calleno.shoppingguide.page.rank;

import android.app.Activity;
import android.support.v7.widget.LinearLayoutManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.calleno.shoppingguide.ui.widget.recycler.BetterRecyclerView;

public interface SnapUpListView {

    LinearLayoutManager getLayoutManager();

    RelativeLayout getFloatBtnLayout();

    TextView getCurrentNumText();

    TextView getTotalNumText();

    Activity getHostActivity();

    BetterRecyclerView getRecyclerView();

    int getCid();

    SwipeToLoadLayout getSwipeLayout();

    RelativeLayout getEmptyBaseLayout();

    LinearLayout getFloatBtnNumLayout();

    LinearLayout getFloatBtnToTopLayout();

    LinearLayout getErrorReloadLayout();

    LinearLayout getLoadingLayout();

    Button getErrorReloadButton();

}
