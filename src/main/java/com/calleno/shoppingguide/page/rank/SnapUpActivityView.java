/*
 * Contract a rank host screen exposes to its presenter: the base activity, the page pager and the
 * custom tab strip.
 */
package com.calleno.shoppingguide.page.rank;

import com.calleno.shoppingguide.ui.activity.base.BaseActivity;
import com.calleno.shoppingguide.ui.widget.HackyViewPager;
import com.calleno.shoppingguide.ui.widget.tablayout.CustomTabLayout;

public interface SnapUpActivityView {
    BaseActivity getBaseActivity();

    HackyViewPager getViewPager();

    CustomTabLayout getTabLayout();
}
