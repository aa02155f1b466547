/*
 * Makes one categories request in initTabs and builds everything from the reply: a fragment pager
 * adapter on the base activity's fragment manager, with one SnapUpListFragment per category id,
 * and the tab layout bound to it. A failure logs, shows a network error toast and builds nothing,
 * so the pager stays without an adapter.
 */
package com.calleno.shoppingguide.page.rank.presenter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.widget.Toast;

import com.calleno.shoppingguide.model.db.Today_Classify;
import com.calleno.shoppingguide.page.rank.SnapUpActivityView;
import com.calleno.shoppingguide.page.rank.SnapUpListFragment;
import com.calleno.shoppingguide.util.http.HttpUtil;
import com.calleno.shoppingguide.util.log.LogUtil;
import com.dataoke.shoppingguide.app574088.R;
import com.google.gson.reflect.TypeToken;

import java.util.List;

/**
 * Asks the server for the rank categories and shows a tab and a list page for each.
 */
public class SnapUpNewActivityPresenterImpl implements SnapUpNewActivityPresenter {
    private final SnapUpActivityView view;

    public SnapUpNewActivityPresenterImpl(SnapUpActivityView view) {
        this.view = view;
    }

    @Override
    public void initTabs() {
        HttpUtil.get(view.getBaseActivity(), "categories", new TypeToken<List<Today_Classify>>() {
        }.getType(), new HttpUtil.Callback<List<Today_Classify>>() {
            @Override
            public void onSuccess(final List<Today_Classify> categories) {
                // Page N, its tab title and its list fragment all come from categories.get(N).
                view.getViewPager().setAdapter(new FragmentPagerAdapter(view.getBaseActivity().getSupportFragmentManager()) {
                    @Override
                    public Fragment getItem(int position) {
                        return SnapUpListFragment.newInstance(categories.get(position).getCid());
                    }

                    @Override
                    public int getCount() {
                        return categories.size();
                    }

                    @Override
                    public CharSequence getPageTitle(int position) {
                        return categories.get(position).getTitle();
                    }
                });
                // Bound after setAdapter, since the tabs are taken from the adapter's page titles.
                view.getTabLayout().setupWithViewPager(view.getViewPager());
            }

            @Override
            public void onFailure(Exception e) {
                LogUtil.error("SnapUpNewActivityPresenter-initTabs-->" + e);
                Toast.makeText(view.getBaseActivity(), R.string.error_network, Toast.LENGTH_SHORT).show();
            }
        });
    }
}
