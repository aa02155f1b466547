/*
 * Shows one product category as a two-column, pull-to-refresh goods grid on the home page, and
 * hands loading and paging to a HomeCategoryPresenterImpl. newInstance stores the category id and
 * name as string arguments, initRootView copies them into fields, onCreateView binds the layout
 * views, and initView sets up the grid before lazyLoad starts the first load. The presenter
 * reaches the views through the GoodsListViews getters, and several of them return float-button
 * views held statically by IndexHomeFragment. onVisible and onInvisible bracket page statistics
 * under the category name.
 */
package com.calleno.shoppingguide.page.index.home;

import android.app.Activity;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
import com.calleno.shoppingguide.page.index.home.presenter.HomeCategoryPresenter;
import com.calleno.shoppingguide.page.index.home.presenter.HomeCategoryPresenterImpl;
import com.calleno.shoppingguide.ui.fragment.base.BaseFragment;
import com.calleno.shoppingguide.ui.widget.GoodsListOrderByView;
import com.calleno.shoppingguide.ui.widget.recycler.BetterRecyclerView;
import com.calleno.shoppingguide.util.PageStatUtil;
import com.calleno.shoppingguide.util.log.LogUtil;
import com.calleno.shoppingguide.util.recycler.SpaceItemDecoration;
import com.xckj.stat.sdk.b.i;

public class HomeCategoryFragment extends BaseFragment implements OnRefreshListener,
        com.bigkoo.convenientbanner.listener.OnItemClickListener, GoodsListViews {

    @Bind(R.id.swipe_target)
    BetterRecyclerView recyclerGoodsList;
    @Bind(R.id.swipeToLoadLayout)
    SwipeToLoadLayout mSwipeToLoadLayout;
    @Bind(R.id.order_view_today_category)
    GoodsListOrderByView orderView;
    @Bind(R.id.image_error_reminder)
    ImageView imageErrorReminder;
    @Bind(R.id.tv_error_reminder)
    TextView tvErrorReminder;
    @Bind(R.id.btn_error_reload)
    Button btnErrorReload;
    @Bind(R.id.linear_error_reload)
    LinearLayout linearErrorReload;
    @Bind(R.id.linear_loading)
    LinearLayout linearLoading;
    private GridLayoutManager layoutManager;
    protected HomeCategoryPresenter presenter;
    private String categoryId = "";
    private String categoryName = "";

    /**
     * The int id is stored as a string, so 12 becomes "12", and string concatenation turns a null
     * title into "null". Fragments made here therefore always carry non-empty values for
     * initRootView.
     */
    public static HomeCategoryFragment newInstance(String title, int categoryID) {
        Bundle args = new Bundle();
        args.putString("category_id", "" + categoryID);
        args.putString("category_name", "" + title);
        HomeCategoryFragment fragment = new HomeCategoryFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    protected void onInvisible() {
        super.onInvisible();
        // The page end uses categoryName, the same label onVisible passes to onPageStart, so both
        // calls refer to one page; nothing is ended unless isPageStarted is set.
        if (isPageStarted) {
            i.d();
            StatService.onPageEnd(mActivity.getApplicationContext(), categoryName);
        }
    }

    @Override
    protected void lazyLoad() {
        // Both flags are required. initView sets isPrepared just before calling this, so that
        // call passes only if the tab is already visible.
        if (isUserVisible && isPrepared) {
            // The position is reset first. It stays 1 on a first visit, and the else branch replaces
            // it for a tab that already has an adapter.
            presenter.setCurrentPosition(1);
            // A missing adapter marks the first load of this tab. The adapter is bound before the
            // first page is requested, and loadData gets 70002 here, while onRefresh passes 70001.
            if (recyclerGoodsList.getAdapter() == null) {
                presenter.bindAdapter();
                presenter.loadFirstPage();
                presenter.loadData(70002);
            } else {
                // When a tab is revisited after scrolling, the position becomes the grid's first
                // visible item, for example 8 when items 8 and 9 fill the top row.
                presenter.setCurrentPosition(layoutManager.findFirstVisibleItemPosition());
            }
        }
    }

    @Override
    protected void initView() {
        recyclerGoodsList.setHasFixedSize(true);
        // Two columns per row; the presenter reads this same manager through getLayoutManager.
        layoutManager = new GridLayoutManager(getActivity(), 2);
        recyclerGoodsList.setLayoutManager(layoutManager);
        recyclerGoodsList.addItemDecoration(new SpaceItemDecoration(getActivity().getApplicationContext(),
                10005, 5));
        mSwipeToLoadLayout.setOnRefreshListener(this);
        // isPrepared is set only after the grid and the refresh listener are ready, because
        // lazyLoad touches recyclerGoodsList and layoutManager.
        isPrepared = true;
        lazyLoad();
    }

    @Override
    public void initPresenter() {
        presenter = new HomeCategoryPresenterImpl(this);
    }

    @Override
    protected void onVisible() {
        super.onVisible();
        // Visibility opens the statistics page under categoryName, and PageStatUtil records the
        // visit under the same name; the name stays "" when the arguments held none.
        i.b("首页列表_" + categoryName);
        StatService.onPageStart(mActivity.getApplicationContext(), categoryName);
        PageStatUtil.recordPage(getContext(),categoryName);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public Activity getHostActivity() {
        return mActivity;
    }

    @Override
    public BetterRecyclerView getRecyclerView() {
        return recyclerGoodsList;
    }

    @Override
    public String getCategoryId() {
        return categoryId;
    }

    @Override
    public SwipeToLoadLayout getSwipeLayout() {
        return mSwipeToLoadLayout;
    }

    @Override
    public GridLayoutManager getLayoutManager() {
        return layoutManager;
    }

    @Override
    public RelativeLayout getFloatBtnLayout() {
        // The float-button views are fetched from IndexHomeFragment's static getters on every
        // call, not held here, so all the home tabs share them.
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
    protected void initRootView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_toady_category, container, false);
        // getArguments must be non-null, which holds for fragments built by newInstance; an empty
        // or missing value leaves the "" default in place.
        String id = getArguments().getString("category_id");
        if (!TextUtils.isEmpty(id)) {
            categoryId = id;
        }
        String name = getArguments().getString("category_name");
        if (!TextUtils.isEmpty(name)) {
            categoryName = name;
        }
        LogUtil.log("HomeCategoryFragment_initRootView--categoryID-->" + categoryId);
        LogUtil.log("HomeCategoryFragment_initRootView--categoryName-->" + categoryName);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // The @Bind fields are filled from the view the base class returns, so code that runs
        // inside super.onCreateView still sees them as null.
        ButterKnife.bind(this, view);
        return view;
    }

    /**
     * Banner item clicks are accepted but do nothing here.
     */
    @Override
    public void onItemClick(int position) {

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding after the base teardown nulls every bound field through the view binder.
        ButterKnife.unbind(this);
    }

    @Override
    public void onRefresh() {
        // Pull-to-refresh only asks the presenter to reload; this class does not stop the swipe
        // layout's refreshing state, and the presenter can reach the layout through
        // getSwipeLayout.
        presenter.loadData(70001);
    }


    @Override
    public LinearLayout getFloatBtnToTopLayout() {
        return IndexHomeFragment.getLinearToTop();
    }

    @Override
    public LinearLayout getErrorReloadLayout() {
        // The error and loading layouts are handed out so the presenter can switch between them;
        // this class never changes their visibility itself.
        return linearErrorReload;
    }

    @Override
    public LinearLayout getLoadingLayout() {
        return linearLoading;
    }

    @Override
    public GoodsListOrderByView getOrderByView() {
        return orderView;
    }

    @Override
    public Button getRetryButton() {
        return btnErrorReload;
    }

    @Override
    public View getDividerView() {
        return IndexHomeFragment.getViewCutLine();
    }


    @Override
    public void onPause() {
        super.onPause();
    }
}
