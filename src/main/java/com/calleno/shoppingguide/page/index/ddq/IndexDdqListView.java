/*
 * Declares what the ddq list fragment exposes to its presenter: its own list, layout manager,
 * refresh layout, status views and current round. It also exposes views that belong to the
 * enclosing page, such as the floating button parts, the coordinator and the app bar.
 * IndexDdqNewListFragment implements it and passes itself to IndexDdqListPresenterImpl in
 * initPresenter.
 */
package com.calleno.shoppingguide.page.index.ddq;

import android.app.Activity;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.calleno.shoppingguide.model.RushBuyRoundBean;
import com.calleno.shoppingguide.ui.widget.recycler.BetterRecyclerView;

/**
 * IndexDdqNewListFragment 对外提供的视图与数据
 */
public interface IndexDdqListView {
    /**
     * 获取当前宿主Activity
     */
    public Activity getHostActivity();

    /**
     * 获取列表
     */
    public BetterRecyclerView getRecyclerView();

    /**
     * 获取当前场次
     */
    public RushBuyRoundBean getRoundBean();

    /**
     * 获取刷新组件
     */
    public SwipeToLoadLayout getSwipeLayout();

    /**
     * 获取布局管理器
     */
    public LinearLayoutManager getLayoutManager();

    /**
     * 获取空视图
     */
    public RelativeLayout getEmptyLayout();


    /**
     * From here through getAppBarLayout the views belong to the enclosing page, not the list.
     * IndexDdqNewListFragment answers them through static accessors of IndexDdqNewFragment, so
     * they return whatever that page currently holds.
     */
    public RelativeLayout getParentFloatBtn();


    public LinearLayout getParentFloatBtnNumLayout();


    public LinearLayout getParentFloatBtnToTop();


    public CoordinatorLayout getCoordinatorLayout();


    public AppBarLayout getAppBarLayout();


    /**
     * 获取错误视图
     */
    public LinearLayout getErrorLayout();

    /**
     * 获取加载视图
     */
    public LinearLayout getLoadingLayout();

    /**
     * 获取重新加载的按钮
     */
    public Button getReloadButton();

}
