/*
 * Lists what the nine-nine presenter takes from its tab: the host activity, the navigation and
 * paging widgets, the refresh and loading states, and the error layout with its reload button.
 */
package com.calleno.shoppingguide.page.index.nine;

import android.app.Activity;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.calleno.shoppingguide.ui.widget.tablayout.CustomTabLayout;

/**
 * What the nine-nine presenter needs from its tab.
 */
public interface NineNewView {
    /**
     * The presenter's link to the hosting activity.
     */
    Activity getHostActivity();

    RecyclerView getTopNavigationRecycler();

    CustomTabLayout getTabLayout();

    ViewPager getViewPager();

    FragmentManager getPagerFragmentManager();

    SwipeToLoadLayout getSwipeToLoadLayout();

    FrameLayout getIndicatorBase();

    LinearLayout getLoadingLayout();

    LinearLayout getErrorReloadLayout();

    Button getErrorReloadButton();
}
