/*
 * Shows a tabbed page with a top navigation list, a tab strip and a view pager, plus loading and
 * error-reload layouts, and hands data loading to a NineNewPresenter that reaches the views
 * through the NineNewView getters. inflateView inflates the layout and stores the swipe-refresh,
 * coordinator and app bar views in static fields. initView, which needs those, then adds the tab
 * strip, looks up the floating-button views, ties pull-to-refresh to the app bar offset and calls
 * lazyLoad. onDestroyView clears the bound and static view references.
 */
package com.calleno.shoppingguide.page.index.nine;

import android.app.Activity;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.dataoke.shoppingguide.app574088.R;
import com.calleno.shoppingguide.page.index.nine.presenter.NineNewPresenter;
import com.calleno.shoppingguide.page.index.nine.presenter.NineNewPresenterImpl;
import com.calleno.shoppingguide.ui.fragment.base.BaseChildFragment;
import com.calleno.shoppingguide.ui.widget.HackyViewPager;
import com.calleno.shoppingguide.ui.widget.tablayout.CustomTabLayout;
import com.calleno.shoppingguide.util.PageStatUtil;
import com.xckj.stat.sdk.b.i;

public class IndexNineNewFragment extends BaseChildFragment implements View.OnClickListener, OnRefreshListener,
        NineNewView {
    @Bind(R.id.recycler_nine_new_top_navigation)
    RecyclerView recyclerNineNewNavigation;
    @Bind(R.id.tab)
    FrameLayout indicatorBase;
    /**
     * Static: every instance shares this field, and the most recent inflateView call overwrites
     * it.
     */
    public static SwipeToLoadLayout swipeToLoadLayout;
    @Bind(R.id.viewpager)
    HackyViewPager viewpager;
    private CustomTabLayout tabLayout;

    NineNewPresenter presenter;

    @Bind(R.id.linear_loading)
    LinearLayout linearLoading;
    @Bind(R.id.image_error_reminder)
    ImageView imageErrorReminder;
    @Bind(R.id.tv_error_reminder)
    TextView tvErrorReminder;
    @Bind(R.id.btn_error_reload)
    Button btnErrorReload;
    @Bind(R.id.linear_error_reload)
    LinearLayout linearErrorReload;

    public static CoordinatorLayout coordinatorLayout;
    public static AppBarLayout appBarLayout;
    /**
     * Last offset reported by the app bar listener in initView: 0 when the bar is fully expanded,
     * negative as it collapses.
     */
    public static int verticalOffset = 0;

    /**
     * Looked up in initView; being static, they can be read through the getters below without an
     * instance, and those getters return null before initView runs or after onDestroyView.
     */
    private static RelativeLayout floatBtnContainer;
    private static LinearLayout floatBtnNumLayout;
    private static LinearLayout floatBtnToTopLayout;
    private static TextView currentNumText;
    private static TextView totalNumText;

    public static LinearLayout getFloatBtnNumLayout() {
        return floatBtnNumLayout;
    }

    public static RelativeLayout getFloatBtnContainer() {
        return floatBtnContainer;
    }

    public static LinearLayout getFloatBtnToTopLayout() {
        return floatBtnToTopLayout;
    }

    /**
     * Returns false only for KEYCODE_BACK and true for every other key code.
     */
    public static boolean isNotBackKey(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return false;
        } else {
            return true;
        }
    }

    /**
     * The tag goes into the arguments Bundle, which the framework keeps when it re-creates the
     * fragment, whereas a constructor parameter would be lost.
     */
    public static IndexNineNewFragment newInstance(String tag) {
        Bundle args = new Bundle();
        args.putString("tag", tag);
        IndexNineNewFragment fragment = new IndexNineNewFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void initPresenter() {
        // Passes this fragment as the presenter's view; lazyLoad and onRefresh dereference
        // presenter, so it must be set before either runs.
        this.presenter = new NineNewPresenterImpl(this);
    }

    @Override
    protected void lazyLoad() {
        if (isVisibleToUser && isPrepared) {
            try {
                // A non-null adapter means the pager was already filled, so becoming visible again
                // does not reload the data. Any exception from the check or from loadData is
                // caught and dropped here.
                if (null == viewpager.getAdapter()) {
                    presenter.loadData(70002);
                }
            } catch (Exception e) {

            }
        }
    }

    @Override
    protected void onVisible() {
        super.onVisible();
        // 自定义子页面
        i.b(this.getClass().getSimpleName() + "_九块九");
        // 通用
        PageStatUtil.recordPage(getContext(), "9块9");
    }

    @Override
    protected void onInvisible() {
        super.onInvisible();
        // 自定义子页面
        if (isPageStarted) {
            i.d();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public RecyclerView getTopNavigationRecycler() {
        return recyclerNineNewNavigation;
    }

    @Override
    public CustomTabLayout getTabLayout() {
        return tabLayout;
    }

    @Override
    public ViewPager getViewPager() {
        return viewpager;
    }

    @Override
    public LinearLayout getErrorReloadLayout() {
        return linearErrorReload;
    }

    @Override
    protected void initView() {

        // Inflating with attachToRoot false takes indicatorBase's layout params without attaching
        // the view, and addView then attaches it exactly once. findViewById on indicatorBase can
        // then find the tab strip inside it.
        indicatorBase.addView(LayoutInflater.from(getActivity())
                .inflate(R.layout.layout_indicator_tab_nine_new, indicatorBase, false));
        tabLayout = (CustomTabLayout) indicatorBase.findViewById(R.id.custom_smart_text_tab);
        tabLayout.setTabTextSize(14.0F, 14.0F);
        tabLayout.setScrollOffset(5);

        swipeToLoadLayout.setOnRefreshListener(this);
        // Refresh starts disabled; the offset listener below enables it once the app bar reports
        // an offset of 0.
        swipeToLoadLayout.setRefreshEnabled(false);

        // rootView is set in inflateView, which must run before this method.
        floatBtnContainer = (RelativeLayout) rootView.findViewById(R.id.relative_float_btn);
        floatBtnNumLayout = (LinearLayout) rootView.findViewById(R.id.linear_float_btn_num);
        floatBtnToTopLayout = (LinearLayout) rootView.findViewById(R.id.linear_float_btn_to_top);
        currentNumText = (TextView) rootView.findViewById(R.id.tv_float_btn_num_current);
        totalNumText = (TextView) rootView.findViewById(R.id.tv_float_btn_num_total);

        // pull-to-refresh is only allowed while the app bar is fully expanded
        appBarLayout.addOnOffsetChangedListener(
                new AppBarLayout.OnOffsetChangedListener() {
                    @Override
                    public void onOffsetChanged(AppBarLayout appBarLayout, int offset) {
                        verticalOffset = offset;
                        // For example, an offset of 0 enables refresh, while -1 or any other
                        // negative value disables it.
                        if (verticalOffset >= 0) {
                            swipeToLoadLayout.setRefreshEnabled(true);
                        } else {
                            swipeToLoadLayout.setRefreshEnabled(false);
                        }
                    }
                });
        // isPrepared must be set before this call, or lazyLoad skips loading on first
        // display.
        isPrepared = true;
        lazyLoad();
    }

    @Override
    public Activity getHostActivity() {
        return activity;
    }

    @Override
    protected void inflateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_index_nine_new, container, false);
        // These three views are stored before initView runs, because initView uses
        // swipeToLoadLayout and appBarLayout straight away.
        swipeToLoadLayout = (SwipeToLoadLayout) rootView.findViewById(R.id.swipeToLoadLayout);
        coordinatorLayout = (CoordinatorLayout) rootView.findViewById(R.id.coordinatorLayout);
        appBarLayout = (AppBarLayout) rootView.findViewById(R.id.app_bar_layout);
    }

    @Override
    public FragmentManager getPagerFragmentManager() {
        // The pager's fragments are nested under this fragment, so their lifecycle follows this
        // fragment's.
        return getChildFragmentManager();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the @Bind fields and the static views, which point at this instance's layout.
        ButterKnife.unbind(this);
        swipeToLoadLayout = null;
        coordinatorLayout = null;
        appBarLayout = null;
        floatBtnContainer = null;
        floatBtnNumLayout = null;
        floatBtnToTopLayout = null;
        currentNumText = null;
        totalNumText = null;
    }

    @Override
    public void onClick(View view) {
    }

    @Override
    public void onRefresh() {
        // SwipeToLoadLayout calls this only while refresh is enabled, which is only at an app bar
        // offset of 0.
        presenter.refresh();
    }

    @Override
    public SwipeToLoadLayout getSwipeToLoadLayout() {
        // Returns the static field, so this is null after onDestroyView.
        return swipeToLoadLayout;
    }

    @Override
    public FrameLayout getIndicatorBase() {
        return indicatorBase;
    }

    @Override
    public LinearLayout getLoadingLayout() {
        return linearLoading;
    }

    @Override
    public Button getErrorReloadButton() {
        return btnErrorReload;
    }

    @Override
    public void onResume() {
        super.onResume();
    }
}
