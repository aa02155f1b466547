/*
 * Fetches the category list once per load and, on success, rebuilds two views from that one list:
 * a view pager with one list fragment per category, bound to the tab layout, and a four-column
 * grid whose cells jump the pager to their category. Success hides the loading layout and stops
 * the swipe refresh. Failure does the same, then shows the error layout and arms its button to
 * retry as a first load. All view access goes through the NineNewView, whose layouts must still
 * exist when a reply arrives.
 */
package com.calleno.shoppingguide.page.index.nine.presenter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.calleno.shoppingguide.model.db.Today_Classify;
import com.calleno.shoppingguide.page.index.nine.NineNewListFragment;
import com.calleno.shoppingguide.page.index.nine.NineNewView;
import com.calleno.shoppingguide.util.http.HttpUtil;
import com.calleno.shoppingguide.util.log.LogUtil;
import com.dataoke.shoppingguide.app574088.R;
import com.google.gson.reflect.TypeToken;

import java.util.List;

/**
 * The nine-nine tab: the categories in the top navigation and as tabs over a page each of the
 * category's goods at 9.9 or less.
 */
public class NineNewPresenterImpl implements NineNewPresenter {
    private final NineNewView view;

    public NineNewPresenterImpl(NineNewView view) {
        this.view = view;
    }

    /**
     * 70002 is the first load, behind the loading layout.
     */
    @Override
    public void loadData(int type) {
        // Only the first load covers the page with the loading layout; a refresh (70001) keeps the
        // current content visible while the request runs.
        if (type == 70002) {
            view.getLoadingLayout().setVisibility(View.VISIBLE);
        }
        // Hidden before every request, so a success after an earlier failure shows the content
        // without the error layout.
        view.getErrorReloadLayout().setVisibility(View.GONE);
        HttpUtil.get(view.getHostActivity(), "categories", new TypeToken<List<Today_Classify>>() {
        }.getType(), new HttpUtil.Callback<List<Today_Classify>>() {
            @Override
            public void onSuccess(List<Today_Classify> categories) {
                // A null loading layout means the page's views are gone by the time the reply
                // arrives, so nothing is touched.
                if (view.getLoadingLayout() == null) {
                    return;
                }
                view.getLoadingLayout().setVisibility(View.GONE);
                view.getSwipeToLoadLayout().setRefreshing(false);
                showCategories(categories);
            }

            @Override
            public void onFailure(Exception e) {
                LogUtil.error("NineNewPresenter-loadData-->" + e);
                if (view.getLoadingLayout() == null) {
                    return;
                }
                view.getLoadingLayout().setVisibility(View.GONE);
                view.getSwipeToLoadLayout().setRefreshing(false);
                view.getErrorReloadLayout().setVisibility(View.VISIBLE);
                // The retry listener is set again on every failure, replacing the previous one,
                // and retries as a first load so the loading layout covers the page.
                view.getErrorReloadButton().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        loadData(70002);
                    }
                });
            }
        });
    }

    @Override
    public void refresh() {
        loadData(70001);
    }

    private void showCategories(final List<Today_Classify> categories) {
        // Every adapter reads the same categories list, so pager position N, tab N and grid cell N
        // all refer to categories.get(N).
        view.getViewPager().setAdapter(new FragmentPagerAdapter(view.getPagerFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return NineNewListFragment.newInstance(categories.get(position).getTitle(), categories.get(position).getCid());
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
        // Tabs take their titles from the adapter's getPageTitle, so this must follow setAdapter.
        view.getTabLayout().setupWithViewPager(view.getViewPager());
        RecyclerView navigation = view.getTopNavigationRecycler();
        // Four columns: ten categories, for example, lay out as rows of 4, 4 and 2.
        navigation.setLayoutManager(new GridLayoutManager(view.getHostActivity(), 4));
        navigation.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                return new RecyclerView.ViewHolder(LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.item_home_pop_grid, parent, false)) {
                };
            }

            @Override
            public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
                ((TextView) holder.itemView).setText(categories.get(position).getTitle());
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // getAdapterPosition is read at click time, so the cell's current
                        // position, not the one it was bound at, picks the page.
                        view.getViewPager().setCurrentItem(holder.getAdapterPosition());
                    }
                });
            }

            @Override
            public int getItemCount() {
                return categories.size();
            }
        });
    }
}
