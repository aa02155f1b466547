/*
 * Loads the goods of the round the view supplies and ties its list to the host page's float
 * button. init must run before loadData: it attaches the adapter, registers the float button as a
 * scroll listener and wires the reload button. Each load fetches ddq/goods for the round and
 * replaces the adapter's list and started flag, with loadEnded guarding late responses.
 * setCurrentPosition passes a position to the same float-button listener.
 */
package com.calleno.shoppingguide.page.index.ddq.presenter;

import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import com.calleno.shoppingguide.page.index.ddq.IndexDdqListView;
import com.calleno.shoppingguide.page.index.ddq.adapter.DdqGoodsAdapter;
import com.calleno.shoppingguide.page.index.ddq.bean.DdqNewDataBean;
import com.calleno.shoppingguide.util.http.HttpUtil;
import com.calleno.shoppingguide.util.log.LogUtil;
import com.calleno.shoppingguide.util.recycler.FloatButtonScrollListener;
import com.dataoke.shoppingguide.app574088.R;

/**
 * One rush-buy round's goods, with the host page's float button (its Parent* views).
 */
public class IndexDdqListPresenterImpl implements IndexDdqListPresenter {
    private final IndexDdqListView view;
    private final DdqGoodsAdapter adapter = new DdqGoodsAdapter();
    /**
     * Built on first use and then reused, so init and setCurrentPosition act on one listener
     * whichever runs first.
     */
    private FloatButtonScrollListener floatButton;

    public IndexDdqListPresenterImpl(IndexDdqListView view) {
        this.view = view;
    }

    private FloatButtonScrollListener floatButton() {
        if (floatButton == null) {
            View numLayout = view.getParentFloatBtnNumLayout();
            // The number layout holds the current and total text views the listener fills.
            floatButton = new FloatButtonScrollListener(view.getParentFloatBtn(), view.getParentFloatBtnNumLayout(),
                    (TextView) numLayout.findViewById(R.id.tv_float_btn_num_current),
                    (TextView) numLayout.findViewById(R.id.tv_float_btn_num_total), view.getParentFloatBtnToTop());
        }
        return floatButton;
    }

    @Override
    public void setCurrentPosition(int position) {
        floatButton().showPosition(view.getRecyclerView(), position);
    }

    @Override
    public void init() {
        view.getRecyclerView().setAdapter(adapter);
        view.getRecyclerView().addOnScrollListener(floatButton());
        view.getReloadButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reload uses the first-load code, so the loading layout shows and the error
                // layout hides.
                loadData(70004);
            }
        });
    }

    /**
     * 70004 is the first load, which shows the loading layout; 70001 a refresh.
     */
    @Override
    public void loadData(int type) {
        // A refresh (70001) leaves both layouts as they are; only the swipe refresh is ended
        // afterwards.
        if (type == 70004) {
            view.getLoadingLayout().setVisibility(View.VISIBLE);
            view.getErrorLayout().setVisibility(View.GONE);
        }
        // The round id is URL-encoded, so an id of 10:00 is sent as round=10%3A00.
        HttpUtil.get(view.getHostActivity(), "ddq/goods?round=" + Uri.encode(view.getRoundBean().getRound()),
                DdqNewDataBean.class, new HttpUtil.Callback<DdqNewDataBean>() {
                    @Override
                    public void onSuccess(DdqNewDataBean data) {
                        if (!loadEnded()) {
                            return;
                        }
                        // is_started of 1 means started; any other value shows every row as not
                        // started.
                        adapter.setData(data.getList(), data.getIs_started() == 1);
                        // The empty layout follows each result, so it hides again once goods
                        // arrive.
                        view.getEmptyLayout().setVisibility(data.getList().isEmpty() ? View.VISIBLE : View.GONE);
                    }

                    @Override
                    public void onFailure(Exception e) {
                        LogUtil.error("IndexDdqListPresenter-loadData-->" + e);
                        if (loadEnded()) {
                            // Shown for refreshes too; the old list stays in the adapter.
                            view.getErrorLayout().setVisibility(View.VISIBLE);
                        }
                    }
                });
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
