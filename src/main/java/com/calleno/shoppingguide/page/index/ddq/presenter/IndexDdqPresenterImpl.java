/*
 * Fetches the day's rush-buy rounds, then builds one pager page per round, selects the round whose
 * status is 1 and binds the indicator to the pager. host supplies every view; a null view pager
 * means the page is gone and the response is dropped. On failure the error layout's retry button
 * runs the whole load again.
 */
package com.calleno.shoppingguide.page.index.ddq.presenter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.View;

import com.calleno.shoppingguide.model.RushBuyRoundBean;
import com.calleno.shoppingguide.page.index.ddq.IndexDdqHost;
import com.calleno.shoppingguide.page.index.ddq.IndexDdqNewListFragment;
import com.calleno.shoppingguide.util.http.HttpUtil;
import com.calleno.shoppingguide.util.log.LogUtil;
import com.google.gson.reflect.TypeToken;

import java.util.List;

/**
 * The rush-buy tab: the day's rounds from the server over a page of goods each, the current round
 * selected.
 */
public class IndexDdqPresenterImpl implements IndexDdqPresenter {
    private final IndexDdqHost host;

    public IndexDdqPresenterImpl(IndexDdqHost host) {
        this.host = host;
    }

    @Override
    public void loadData() {
        // Each call, a retry included, starts from the loading state with the error hidden.
        host.getLoadingLayout().setVisibility(View.VISIBLE);
        host.getErrorLayout().setVisibility(View.GONE);
        HttpUtil.get(host.getHostActivity(), "ddq/rounds", new TypeToken<List<RushBuyRoundBean>>() {
        }.getType(), new HttpUtil.Callback<List<RushBuyRoundBean>>() {
            @Override
            public void onSuccess(final List<RushBuyRoundBean> rounds) {
                if (host.getViewPager() == null) {
                    return;
                }
                host.getLoadingLayout().setVisibility(View.GONE);
                host.getIndicatorLayout().setVisibility(View.VISIBLE);
                // Pages are created from the rounds list captured here, so page i always shows
                // rounds.get(i).
                host.getViewPager().setAdapter(new FragmentPagerAdapter(host.getPagerFragmentManager()) {
                    @Override
                    public Fragment getItem(int position) {
                        return IndexDdqNewListFragment.newInstance(rounds.get(position));
                    }

                    @Override
                    public int getCount() {
                        return rounds.size();
                    }
                });
                for (int i = 0; i < rounds.size(); i++) {
                    // Every round with status 1 moves the pager, so the last such round wins; with
                    // none the pager keeps its first page. false jumps there without scrolling.
                    if (rounds.get(i).getStatus() == 1) {
                        host.getViewPager().setCurrentItem(i, false);
                    }
                }
                // Called once the pager has its pages and its selection.
                host.getIndicator().setRounds(rounds, host.getViewPager());
            }

            @Override
            public void onFailure(Exception e) {
                LogUtil.error("IndexDdqPresenter-loadData-->" + e);
                if (host.getViewPager() == null) {
                    return;
                }
                host.getLoadingLayout().setVisibility(View.GONE);
                host.getErrorLayout().setVisibility(View.VISIBLE);
                // The listener is set again on each failure, replacing the previous one, so one
                // tap runs one load.
                host.getRetryButton().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        loadData();
                    }
                });
            }
        });
    }
}
