/*
 * Defines the set of page parts that a ddq pager host hands to the code that drives it. These are
 * the host Activity, the pager and its indicator, the fragment manager for pager pages, and the
 * loading, error and retry views the page switches between.
 */
package com.calleno.shoppingguide.page.index.ddq;

import android.app.Activity;
import android.support.v4.app.FragmentManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.calleno.shoppingguide.ui.widget.HackyViewPager;
import com.calleno.shoppingguide.ui.widget.recycler.RecyclerIndicatorView;

public interface IndexDdqHost {
    /**
     * 获取当前宿主Activity
     */
    public Activity getHostActivity();


    /**
     * 获取页面的错误视图
     */
    public LinearLayout getErrorLayout();


    /**
     * 获取页面的指示器布局
     */
    public RelativeLayout getIndicatorLayout();

    /**
     * 获取页面的ViewPager
     */
    public HackyViewPager getViewPager();

    /**
     * Returns the page's loading view, shown in place of the pager while content is being fetched.
     */
    public LinearLayout getLoadingLayout();

    /**
     * The fragment manager of the host's pager pages.
     */
    public FragmentManager getPagerFragmentManager();

    /**
     * 获取指示器
     */
    public RecyclerIndicatorView getIndicator();


    /**
     * 获取重试按钮
     */
    public Button getRetryButton();

}
