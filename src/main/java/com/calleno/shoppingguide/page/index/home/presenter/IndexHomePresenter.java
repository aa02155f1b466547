/*
 * Runs the home tab: it sets the search hint, fetches the category tabs, and builds the pager and
 * tab strip from the fetched categories. The pop grid and the floating ad come from their own
 * requests. loadTabs publishes its page list in the static todayClassifyList, which initPopGrid
 * and other screens read. Each reply checks for views that are gone before touching them.
 */
package com.calleno.shoppingguide.page.index.home.presenter;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.View;
import android.widget.ArrayAdapter;

import com.bumptech.glide.Glide;
import com.calleno.shoppingguide.model.db.Goods_Search_Hot_New;
import com.calleno.shoppingguide.model.db.Today_Classify;
import com.calleno.shoppingguide.page.index.home.HomeCategoryFragment;
import com.calleno.shoppingguide.page.index.home.HomePickFragment;
import com.calleno.shoppingguide.page.index.home.IndexHomeFragment;
import com.calleno.shoppingguide.page.index.home.IndexHomeViews;
import com.calleno.shoppingguide.page.search.SearchActivity;
import com.calleno.shoppingguide.util.http.HttpUtil;
import com.calleno.shoppingguide.util.log.LogUtil;
import com.dataoke.shoppingguide.app574088.R;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

/**
 * The home tab: its title bar, its pages (the picks, then a page a category) with their tabs and
 * pop grid, and the floating ad.
 */
public class IndexHomePresenter {
    /**
     * The home pages in page order: the picks first, then the server's categories.
     */
    public static List<Today_Classify> todayClassifyList = new ArrayList<>();
    private final IndexHomeViews view;

    public IndexHomePresenter(IndexHomeViews view) {
        this.view = view;
    }

    public void initTitleBar() {
        // A placeholder until loadData's hot word arrives.
        view.getTitleSearchDesc().setText(R.string.search_hint);
    }

    /**
     * The search bar suggests the first of the server's hot words.
     */
    public void loadData() {
        HttpUtil.get(view.getHostActivity(), "search/hot", new TypeToken<List<Goods_Search_Hot_New>>() {
        }.getType(), new HttpUtil.Callback<List<Goods_Search_Hot_New>>() {
            @Override
            public void onSuccess(List<Goods_Search_Hot_New> hotWords) {
                // An empty hot word list keeps the placeholder, and a null title view means the
                // tab's views are gone.
                if (!hotWords.isEmpty() && view.getTitleSearchDesc() != null) {
                    view.getTitleSearchDesc().setText(view.getHostActivity().getString(R.string.home_search_hint, hotWords.get(0).getName()));
                }
            }

            @Override
            public void onFailure(Exception e) {
                LogUtil.error("IndexHomePresenter-loadData-->" + e);
            }
        });
    }

    public void loadTabs() {
        final Activity activity = view.getHostActivity();
        // Hidden on every attempt, including retries from the error layout's button.
        view.getErrorReloadLayout().setVisibility(View.GONE);
        HttpUtil.get(activity, "categories", new TypeToken<List<Today_Classify>>() {
        }.getType(), new HttpUtil.Callback<List<Today_Classify>>() {
            @Override
            public void onSuccess(List<Today_Classify> categories) {
                // A null error layout means the tab's views are gone, so the reply is dropped
                // before the shared list changes.
                if (view.getErrorReloadLayout() == null) {
                    return;
                }
                final List<Today_Classify> pages = new ArrayList<>();
                // Page 0 is the picks, with cid 0 and the home_pick title, ahead of the server's
                // categories.
                pages.add(new Today_Classify(0, activity.getString(R.string.home_pick)));
                pages.addAll(categories);
                // The whole list is swapped in at once, so readers see either the old pages or the
                // complete new ones.
                todayClassifyList = pages;
                view.getViewPager().setAdapter(new FragmentPagerAdapter(view.getPagerFragmentManager()) {
                    @Override
                    public Fragment getItem(int position) {
                        // Page 0 always gets the picks fragment; any other page gets a category
                        // fragment with that page's cid.
                        Today_Classify page = pages.get(position);
                        return position == 0 ? HomePickFragment.newInstance(page.getTitle())
                                : HomeCategoryFragment.newInstance(page.getTitle(), page.getCid());
                    }

                    @Override
                    public int getCount() {
                        return pages.size();
                    }

                    /** The picks have their own label beside the tabs. */
                    @Override
                    public CharSequence getPageTitle(int position) {
                        return position == 0 ? "" : pages.get(position).getTitle();
                    }
                });
                // Runs after the adapter is set, so the tabs are built from its page titles.
                view.getTabLayout().setupWithViewPager(view.getViewPager());
                // Runs only once the pages exist.
                IndexHomeFragment.handlePushNavigation();
            }

            @Override
            public void onFailure(Exception e) {
                LogUtil.error("IndexHomePresenter-loadTabs-->" + e);
                if (view.getErrorReloadLayout() == null) {
                    return;
                }
                view.getErrorReloadLayout().setVisibility(View.VISIBLE);
                // Each failure sets the listener again, replacing the old one, so one tap starts
                // one retry.
                view.getErrorReloadLayout().findViewById(R.id.btn_error_reload).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        loadTabs();
                    }
                });
            }
        });
    }

    /**
     * The pop grid's names, in page order.
     */
    public void initPopGrid() {
        // Reads the shared page list, so before a successful loadTabs the grid is empty. Grid
        // position n names pager page n, including the picks title at 0.
        List<String> titles = new ArrayList<>();
        for (Today_Classify page : todayClassifyList) {
            titles.add(page.getTitle());
        }
        view.getGridView().setAdapter(new ArrayAdapter<>(view.getHostActivity(), R.layout.item_home_pop_grid, titles));
    }

    public void initFloatAd() {
        view.getFloatCloseLayout().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closing only hides the ad; it shows again only after a later successful
                // initFloatAd.
                view.getDragFloatView().setVisibility(View.GONE);
            }
        });
        HttpUtil.get(view.getHostActivity(), "home/float_ad", JsonObject.class, new HttpUtil.Callback<JsonObject>() {
            @Override
            public void onSuccess(JsonObject ad) {
                if (view.getFloatImage() != null) {
                    // The ad's image field is read as a string, and the view is shown once the
                    // image load has started.
                    Glide.with(view.getHostActivity().getApplicationContext()).load(ad.get("image").getAsString()).into(view.getFloatImage());
                    view.getDragFloatView().setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onFailure(Exception e) {
                LogUtil.error("IndexHomePresenter-initFloatAd-->" + e);
            }
        });
    }

    public void toSearch() {
        // Opens search with an explicit intent from the host activity.
        view.getHostActivity().startActivity(new Intent(view.getHostActivity(), SearchActivity.class));
    }
}
