/*
 * Builds the picks page on its first load and refreshes it on later ones. loadFirstPage requests
 * the modules and the first page of picks side by side. The adapter keeps these in separate lists,
 * so either reply may come first. page, loading and hasMore are shared between the picks callbacks
 * and the load-more listener.
 */
package com.calleno.shoppingguide.page.index.home.presenter;

import android.support.v7.widget.GridLayoutManager;
import android.view.View;

import com.calleno.shoppingguide.page.index.home.RecyclerPageViews;
import com.calleno.shoppingguide.page.index.home.adapter.RecHomePickAdapter;
import com.calleno.shoppingguide.page.index.home.bean.HomePageModulesListBean;
import com.calleno.shoppingguide.page.index.home.bean.HomePickGoods;
import com.calleno.shoppingguide.util.http.HttpUtil;
import com.calleno.shoppingguide.util.log.LogUtil;
import com.calleno.shoppingguide.util.recycler.FloatButtonScrollListener;
import com.calleno.shoppingguide.util.recycler.LoadMoreScrollListener;
import com.dataoke.shoppingguide.app574088.R;
import com.google.gson.reflect.TypeToken;

import java.util.List;

/**
 * The picks page: the server's home modules, then the picked goods in two columns, a page more
 * each time the list reaches its end. Its reload button reloads the whole home tab.
 */
public class HomePickPresenterImpl implements HomePickPresenter {
    private static final int PAGE_SIZE = 10;
    private final RecyclerPageViews view;
    private final FloatButtonScrollListener floatButton;
    /**
     * Stays null until the first loadFirstPage, because bindAdapter creates it there.
     */
    private RecHomePickAdapter adapter;
    private int page = 1;
    private boolean loading;
    private boolean hasMore;

    public HomePickPresenterImpl(RecyclerPageViews view) {
        this.view = view;
        floatButton = new FloatButtonScrollListener(view.getFloatBtnLayout(), view.getFloatBtnNumLayout(),
                view.getCurrentNumText(), view.getTotalNumText(), view.getFloatBtnToTopLayout());
    }

    @Override
    public void setCurrentPosition(int position) {
        floatButton.showPosition(view.getRecyclerView(), position);
    }

    @Override
    public void loadFirstPage() {
        // Binds only while the list has no adapter, so refreshes reuse one adapter and never add
        // the scroll listeners twice.
        if (view.getRecyclerView().getAdapter() == null) {
            bindAdapter();
        }
        page = 1;
        errorLayout().setVisibility(View.GONE);
        HttpUtil.get(view.getHostActivity(), "home/modules", new TypeToken<List<HomePageModulesListBean>>() {
        }.getType(), new HttpUtil.Callback<List<HomePageModulesListBean>>() {
            @Override
            public void onSuccess(List<HomePageModulesListBean> modules) {
                // A failed module request only logs, so the modules from the last success stay on
                // screen.
                adapter.setModules(modules);
            }

            @Override
            public void onFailure(Exception e) {
                LogUtil.error("HomePickPresenter-modules-->" + e);
            }
        });
        loadPicks();
    }

    private View errorLayout() {
        // Found under the swipe layout's parent on each call.
        return ((View) view.getSwipeLayout().getParent()).findViewById(R.id.linear_error_reload);
    }

    private void bindAdapter() {
        adapter = new RecHomePickAdapter(view.getHostActivity());
        view.getLayoutManager().setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // With a span count of 2, a module row takes both columns and each goods item
                // takes one, so goods pair up two per row.
                return adapter.isModule(position) ? view.getLayoutManager().getSpanCount() : 1;
            }
        });
        view.getRecyclerView().setAdapter(adapter);
        view.getRecyclerView().addOnScrollListener(floatButton);
        view.getRecyclerView().addOnScrollListener(new LoadMoreScrollListener() {
            @Override
            protected void onLoadMore() {
                if (!loading && hasMore) {
                    // The page moves on before the request and steps back if it fails.
                    page++;
                    loadPicks();
                }
            }
        });
        errorLayout().findViewById(R.id.btn_error_reload).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                view.refreshList();
            }
        });
    }

    private void loadPicks() {
        loading = true;
        HttpUtil.get(view.getHostActivity(), "home/picks?size=" + PAGE_SIZE + "&page=" + page, HomePickGoods.class,
                new HttpUtil.Callback<HomePickGoods>() {
                    @Override
                    public void onSuccess(HomePickGoods picks) {
                        loading = false;
                        // A null swipe layout means the page's views are gone, so the reply is
                        // dropped after loading has been cleared.
                        if (view.getSwipeLayout() == null) {
                            return;
                        }
                        view.getSwipeLayout().setRefreshing(false);
                        if (page == 1) {
                            // A first page replaces the goods and the saving total shown in the
                            // title module.
                            adapter.setGoods(picks.getList(), picks.getSaving());
                        } else {
                            adapter.addGoods(picks.getList());
                        }
                        // A page of exactly 10 allows another load-more; a shorter page ends
                        // paging.
                        hasMore = picks.getList().size() == PAGE_SIZE;
                    }

                    @Override
                    public void onFailure(Exception e) {
                        LogUtil.error("HomePickPresenter-picks-->" + e);
                        loading = false;
                        if (view.getSwipeLayout() == null) {
                            return;
                        }
                        view.getSwipeLayout().setRefreshing(false);
                        if (page == 1) {
                            errorLayout().setVisibility(View.VISIBLE);
                        } else {
                            // Stepping back makes the next load-more retry the page that failed.
                            page--;
                        }
                    }
                });
    }
}
