/*
 * Loads a category's goods a page at a time into a shared goods adapter. bindAdapter must run once
 * first: it attaches the adapter, the float button and the load-more listener, and it hooks the
 * sort bar and retry button. Every fresh start is loadFirstPage followed by loadData(70002). The
 * fields page, loading and hasMore are shared between the request callbacks and the load-more
 * listener.
 */
package com.calleno.shoppingguide.page.index.home.presenter;

import android.view.View;

import com.calleno.shoppingguide.model.NormGoodsBean;
import com.calleno.shoppingguide.page.index.home.GoodsListViews;
import com.calleno.shoppingguide.ui.adapter.GoodsListAdapter;
import com.calleno.shoppingguide.ui.widget.GoodsListOrderByView;
import com.calleno.shoppingguide.util.http.HttpUtil;
import com.calleno.shoppingguide.util.log.LogUtil;
import com.calleno.shoppingguide.util.recycler.FloatButtonScrollListener;
import com.calleno.shoppingguide.util.recycler.LoadMoreScrollListener;
import com.dataoke.shoppingguide.app574088.R;
import com.google.gson.reflect.TypeToken;

import java.util.List;

/**
 * A category page of the home tab: the category's goods in two columns, in the order the sort
 * bar picks (the server sorts), a page more each time the list reaches its end.
 */
public class HomeCategoryPresenterImpl implements HomeCategoryPresenter {
    /**
     * Also the test for more pages: a full page of 10 allows another request, while a short one,
     * say 7, ends paging.
     */
    private static final int PAGE_SIZE = 10;
    private final GoodsListViews view;
    private final FloatButtonScrollListener floatButton;
    private final GoodsListAdapter adapter = new GoodsListAdapter();
    private final String maxPrice;
    /**
     * Stays empty until the sort bar picks an order, and is sent as an empty sort parameter.
     */
    private String sort = "";
    private int page = 1;
    /**
     * Set while a request is in flight, so load-more scrolls cannot start a second one.
     */
    private boolean loading;
    /**
     * Starts false, so load-more does nothing until a first page has come back full.
     */
    private boolean hasMore;

    public HomeCategoryPresenterImpl(GoodsListViews view) {
        // A null maxPrice leaves out the price parameter altogether.
        this(view, null);
    }

    /** A list of the goods at maxPrice or less. */
    public HomeCategoryPresenterImpl(GoodsListViews view, String maxPrice) {
        this.view = view;
        this.maxPrice = maxPrice;
        // Built here from the view's float button widgets, so those widgets must already exist
        // when the presenter is created.
        floatButton = new FloatButtonScrollListener(view.getFloatBtnLayout(), view.getFloatBtnNumLayout(),
                view.getCurrentNumText(), view.getTotalNumText(), view.getFloatBtnToTopLayout());
    }

    @Override
    public void setCurrentPosition(int position) {
        floatButton.showPosition(view.getRecyclerView(), position);
    }

    @Override
    public void bindAdapter() {
        view.getRecyclerView().setAdapter(adapter);
        view.getRecyclerView().addOnScrollListener(floatButton);
        view.getRecyclerView().addOnScrollListener(new LoadMoreScrollListener() {
            @Override
            protected void onLoadMore() {
                if (!loading && hasMore) {
                    loadData(70003);
                }
            }
        });
        view.getOrderByView().setOnOrderChangedListener(new GoodsListOrderByView.OnOrderChangedListener() {
            @Override
            public void onOrderChanged(String newSort) {
                sort = newSort;
                // loadFirstPage only resets the page and shows the loading layout; the request
                // itself comes from the loadData call that follows, so both calls are needed.
                loadFirstPage();
                loadData(70002);
            }
        });
        view.getRetryButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadFirstPage();
                loadData(70002);
            }
        });
    }

    /**
     * Starts over at the first page, behind the loading layout.
     */
    @Override
    public void loadFirstPage() {
        page = 1;
        view.getLoadingLayout().setVisibility(View.VISIBLE);
        view.getErrorReloadLayout().setVisibility(View.GONE);
    }

    /**
     * 70002 loads the first page, 70001 refreshes it, 70003 loads the next.
     */
    @Override
    public void loadData(int type) {
        // 70002 leaves the page unchanged and relies on loadFirstPage having set it to 1. 70003
        // moves on, so from page 3 it requests page 4.
        if (type == 70001) {
            page = 1;
        } else if (type == 70003) {
            page++;
        }
        loading = true;
        // For category 5, no sort, page 2 and maxPrice "9.9", this requests
        // goods?cid=5&sort=&size=10&page=2&max_price=9.9.
        HttpUtil.get(view.getHostActivity(), "goods?cid=" + view.getCategoryId() + "&sort=" + sort + "&size=" + PAGE_SIZE
                + "&page=" + page + (maxPrice == null ? "" : "&max_price=" + maxPrice), new TypeToken<List<NormGoodsBean>>() {
        }.getType(), new HttpUtil.Callback<List<NormGoodsBean>>() {
            @Override
            public void onSuccess(List<NormGoodsBean> goodsList) {
                loading = false;
                if (!loadEnded()) {
                    return;
                }
                // The first page replaces the list and shows the empty layout when no goods came
                // back; later pages append.
                if (page == 1) {
                    adapter.setData(goodsList);
                    emptyLayout().setVisibility(goodsList.isEmpty() ? View.VISIBLE : View.GONE);
                } else {
                    adapter.addData(goodsList);
                }
                // An exact final page of 10 leaves hasMore true, so one more request follows and
                // returns fewer goods.
                hasMore = goodsList.size() == PAGE_SIZE;
            }

            @Override
            public void onFailure(Exception e) {
                LogUtil.error("HomeCategoryPresenter-loadData-->" + e);
                loading = false;
                if (!loadEnded()) {
                    return;
                }
                // Only a failed first page shows the error layout. A failed later page steps the
                // page back, so the next load-more asks for the same page again.
                if (page == 1) {
                    view.getErrorReloadLayout().setVisibility(View.VISIBLE);
                } else {
                    page--;
                }
            }
        });
    }

    private View emptyLayout() {
        // Looked up from the swipe layout's parent on each call, so the empty view must sit under
        // that parent.
        return ((View) view.getSwipeLayout().getParent()).findViewById(R.id.relative_empty_base);
    }

    /**
     * Ends the loading and refreshing; false when the page's views are gone meanwhile.
     */
    private boolean loadEnded() {
        if (view.getRecyclerView() == null) {
            return false;
        }
        view.getLoadingLayout().setVisibility(View.GONE);
        view.getSwipeLayout().setRefreshing(false);
        return true;
    }
}
