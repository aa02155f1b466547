/*
 * Shows the home page picks as a two-column, pull-to-refresh list, and lets a
 * HomePickPresenterImpl fill and page it through the RecyclerPageViews getters. initView reads the
 * page name, sets up the grid and marks the fragment prepared; lazyLoad then requests the first
 * page once the tab is also visible. Three flags record load and visibility state across lifecycle
 * calls and appear in the log lines. A refresh resets IndexHomeFragment's presenter as well as
 * this one, and asks the hosting IndexActivity to redraw its title bar and back-to-top control.
 */
package com.calleno.shoppingguide.page.index.home;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.baidu.mobstat.StatService;
import com.dataoke.shoppingguide.app574088.R;
import com.calleno.shoppingguide.page.index.aindex.IndexActivity;
import com.calleno.shoppingguide.page.index.home.presenter.HomePickPresenter;
import com.calleno.shoppingguide.page.index.home.presenter.HomePickPresenterImpl;
import com.calleno.shoppingguide.ui.fragment.base.BaseFragment;
import com.calleno.shoppingguide.util.PageStatUtil;
import com.calleno.shoppingguide.util.log.LogUtil;
import com.calleno.shoppingguide.util.recycler.HomeSpaceItemDecoration;
import com.xckj.stat.sdk.b.i;

/**
 * The picks tab of the home page. The float-button views come from static IndexHomeFragment
 * methods rather than from an instance.
 */
public class HomePickFragment extends BaseFragment implements ViewPager.OnPageChangeListener, AdapterView.OnItemClickListener,
        OnRefreshListener, RecyclerPageViews {

    @Bind(R.id.swipe_target)
    RecyclerView recyclerNewsArrival;
    @Bind(R.id.swipeToLoadLayout)
    SwipeToLoadLayout mSwipeToLoadLayout;
    @Bind(R.id.image_error_reminder)
    ImageView imageErrorReminder;
    @Bind(R.id.tv_error_reminder)
    TextView tvErrorReminder;
    @Bind(R.id.btn_error_reload)
    Button btnErrorReload;
    @Bind(R.id.linear_error_reload)
    LinearLayout linearErrorReload;

    private GridLayoutManager layoutManager;
    private HomePickPresenter presenter;
    /**
     * topVisible and loaded are set to true by lazyLoad and never reset in this class.
     */
    private boolean topVisible = false;
    private String pageName;
    /**
     * otherTimerStarted goes true in lazyLoad and onVisible and back to false in onInvisible, so
     * its logged value follows whether the tab is currently shown.
     */
    private boolean otherTimerStarted = false;
    private boolean loaded = false;

    /**
     * Only the page name is stored, with no category id. A null title is stored as null and leaves
     * pageName null in initView.
     */
    public static HomePickFragment newInstance(String title) {
        Bundle args = new Bundle();
        args.putString("page_name", title);
        HomePickFragment fragment = new HomePickFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onResume() {
        super.onResume();
        LogUtil.log("HomePickFragment_onResume-isShowTop-isOtherBuyTimerStart-->" + otherTimerStarted + "_" + topVisible);
    }

    @Override
    protected void onInvisible() {
        LogUtil.log("HomePickFragment_onInvisible-isShowTop-isOtherBuyTimerStart-->" + otherTimerStarted + "_" + topVisible);
        super.onInvisible();
        // The flag is cleared after the base call and before the statistics check, so it is false
        // even when no page end is recorded.
        otherTimerStarted = false;
        // Ending the statistics page needs mActivity for its context, so nothing is recorded
        // while it is null.
        if (isPageStarted && mActivity != null) {
            i.d();
            StatService.onPageEnd(mActivity.getApplicationContext(), "首页");
        }
    }

    @Override
    protected void lazyLoad() {
        // Unlike the category tab, a first load only asks for the first page, with no separate
        // adapter bind or data code. The three flags are set on every pass that clears this check.
        if (isUserVisible && isPrepared) {
            presenter.setCurrentPosition(1);
            topVisible = true;
            loaded = true;
            otherTimerStarted = true;
            if (recyclerNewsArrival.getAdapter() == null) {
                presenter.loadFirstPage();
            } else {
                // A revisit keeps the scroll position: the presenter gets the first visible grid
                // item, for example 6 when the row holding items 6 and 7 is at the top.
                presenter.setCurrentPosition(layoutManager.findFirstVisibleItemPosition());
            }
        }
    }

    @Override
    protected void initView() {
        // getArguments must be non-null, as it is for fragments made by newInstance; onVisible
        // later passes pageName to the page-show report.
        pageName = getArguments().getString("page_name");
        recyclerNewsArrival.setHasFixedSize(true);
        layoutManager = new GridLayoutManager(getActivity(), 2);
        recyclerNewsArrival.setLayoutManager(layoutManager);
        recyclerNewsArrival.addItemDecoration(new HomeSpaceItemDecoration(getActivity()
                .getApplicationContext(), 5));
        // isPrepared must be set before lazyLoad, which checks it; the first load can start right
        // here if the tab is already visible.
        isPrepared = true;
        lazyLoad();
        mSwipeToLoadLayout.setOnRefreshListener(this);
    }

    @Override
    public void initPresenter() {
        presenter = new HomePickPresenterImpl(this);
    }

    @Override
    protected void onVisible() {
        super.onVisible();
        LogUtil.log("HomePickFragment_onVisible-isShowTop-isOtherBuyTimerStart-->" + otherTimerStarted + "_" + topVisible);
        // The page is started under the same fixed label that onInvisible ends. A null
        // mActivity skips the start, the timer flag and the page-show report.
        if (mActivity != null) {
            otherTimerStarted = true;
            i.b("首页列表_精选");
            StatService.onPageStart(mActivity.getApplicationContext(), "首页");
            PageStatUtil.recordPage(getContext(),pageName);
        }
    }

    @Override
    public Activity getHostActivity() {
        return mActivity;
    }

    @Override
    public RecyclerView getRecyclerView() {
        return recyclerNewsArrival;
    }

    @Override
    public SwipeToLoadLayout getSwipeLayout() {
        return mSwipeToLoadLayout;
    }

    @Override
    public RelativeLayout getFloatBtnLayout() {
        return IndexHomeFragment.getRelativeFloatBtn();
    }

    @Override
    public LinearLayout getFloatBtnNumLayout() {
        return IndexHomeFragment.getLinearFloatBtnNum();
    }

    @Override
    public TextView getCurrentNumText() {
        return IndexHomeFragment.getTvFloatBtnNumCurrent();
    }

    @Override
    public TextView getTotalNumText() {
        return IndexHomeFragment.getTvFloatBtnNumTotal();
    }

    @Override
    public LinearLayout getFloatBtnToTopLayout() {
        return IndexHomeFragment.getLinearToTop();
    }

    @Override
    public View getDividerView() {
        return IndexHomeFragment.getViewCutLine();
    }

    @Override
    protected void initRootView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_today_news_arrival, container, false);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // The six @Bind fields are filled only after the base class has built and returned the
        // root view.
        ButterKnife.bind(this, view);
        return view;
    }

    /**
     * The ViewPager callbacks are accepted but do nothing here.
     */
    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    @Override
    public void onRefresh() {
        // IndexHomeFragment's presenter is reset before this tab reloads its first page. The title
        // bar and back-to-top refresh need the host to be an IndexActivity; a host of any other
        // type makes the cast throw ClassCastException.
        IndexHomeFragment.resetPresenter();
        presenter.loadFirstPage();
        IndexActivity activity = (IndexActivity) getActivity();
        activity.refreshTitleBar();
        activity.refreshBackTop();
    }

    @Override
    public void refreshList() {
        // A list refresh requested through RecyclerPageViews reloads IndexHomeFragment's presenter
        // data, not this fragment's presenter.
        IndexHomeFragment.reloadPresenterData();
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
    }

    @Override
    public GridLayoutManager getLayoutManager() {
        return layoutManager;
    }

    @Override
    public void onPause() {
        super.onPause();
        LogUtil.log("HomePickFragment_onPause-isShowTop-isOtherBuyTimerStart-->" + otherTimerStarted + "_" + topVisible);
    }
}
