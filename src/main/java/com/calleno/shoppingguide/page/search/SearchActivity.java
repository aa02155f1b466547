/*
 * Builds a two-page view pager from a fixed pair of titles, creating the app's own search fragment
 * for position 0 and the search-all fragment for every other position. It then binds the custom
 * tab layout to the pager. Each fragment receives its own tab title.
 */
package com.calleno.shoppingguide.page.search;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;

import com.calleno.shoppingguide.ui.activity.base.BaseActivity;
import com.calleno.shoppingguide.ui.widget.HackyViewPager;
import com.calleno.shoppingguide.ui.widget.tablayout.CustomTabLayout;
import com.dataoke.shoppingguide.app574088.R;

/**
 * Hosts the app's own search first and search-all second, switched by their tabs.
 */
public class SearchActivity extends BaseActivity {

    @Override
    public int getLayoutId() {
        return R.layout.activity_search;
    }

    @Override
    public void initPresenter() {
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // The titles array fixes the page count at two, and its order decides which page is which.
        final String[] titles = {getString(R.string.search_dtk), getString(R.string.search_all)};
        HackyViewPager viewPager = (HackyViewPager) findViewById(R.id.viewpager);
        viewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                // Any position other than 0 gives the search-all fragment.
                return position == 0 ? DtkSearchFragment.newInstance(titles[0]) : AllSearchFragment.newInstance(titles[1]);
            }

            @Override
            public int getCount() {
                return titles.length;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return titles[position];
            }
        });
        ((CustomTabLayout) findViewById(R.id.custom_smart_text_tab)).setupWithViewPager(viewPager);
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initListener() {
    }
}
