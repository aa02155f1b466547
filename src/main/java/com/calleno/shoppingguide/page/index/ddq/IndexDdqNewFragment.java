/*
 * Shows a page with a tab indicator, a view pager and loading and error layouts, and publishes its
 * float-button and app-bar views through static getters. It acts as IndexDdqHost for
 * IndexDdqPresenterImpl, created in initPresenter, handing it those views, the activity and its
 * child fragment manager. inflateView inflates the layout and fills the static fields. initView
 * expects those fields and hooks the app-bar offset listener, marks the fragment prepared and
 * calls lazyLoad. lazyLoad asks the presenter for data only when the page is visible, prepared and
 * the pager has no adapter. onVisible and onInvisible report page start and end to statistics
 * services.
 */
package com.calleno.shoppingguide.page.index.ddq;

import android.app.Activity;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.app.FragmentManager;
import android.view.KeyEvent;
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

import com.baidu.mobstat.StatService;
import com.dataoke.shoppingguide.app574088.R;
import com.calleno.shoppingguide.page.index.ddq.presenter.IndexDdqPresenter;
import com.calleno.shoppingguide.page.index.ddq.presenter.IndexDdqPresenterImpl;
import com.calleno.shoppingguide.ui.fragment.base.BaseChildFragment;
import com.calleno.shoppingguide.ui.widget.HackyViewPager;
import com.calleno.shoppingguide.ui.widget.recycler.RecyclerIndicatorView;
import com.calleno.shoppingguide.util.PageStatUtil;
import com.calleno.shoppingguide.util.log.LogUtil;
import com.xckj.stat.sdk.b.i;

/**
 * The views and the offset below are static, so each new inflate overwrites them and every reader
 * sees only the latest instance's views; onDestroyView releases the views.
 */
public class IndexDdqNewFragment extends BaseChildFragment implements IndexDdqHost{

    /**
     * Being public, these can be written from anywhere, not only by inflateView and onDestroyView.
     */
    public static CoordinatorLayout coordinatorLayout;
    public static AppBarLayout appBarLayout;

    /**
     * Returns null before the first inflate and after onDestroyView.
     */
    public static RelativeLayout getFloatBtn() {
        return floatBtn;
    }

    private static RelativeLayout floatBtn;//悬浮按钮

    public static LinearLayout getFloatBtnToTop() {
        return floatBtnToTop;
    }

    private static LinearLayout floatBtnToTop;//悬浮按钮

    public static CoordinatorLayout getCoordinatorLayout() {
        return coordinatorLayout;
    }

    public static AppBarLayout getAppBarLayout() {
        return appBarLayout;
    }

    /**
     * Updated by the listener registered in initView and kept at 0 until the first offset
     * callback.
     */
    public static int appBarOffset = 0;//AppBarLayout偏移量

    /**
     * Filled from the same inflate as floatBtn and cleared with it.
     */
    private static LinearLayout floatBtnNumLayout;
    private static TextView floatBtnNumCurrent;
    private static TextView floatBtnNumTotal;

    /**
     * Only the key code is compared and event is never read: KEYCODE_MENU gives true, KEYCODE_BACK
     * gives false.
     */
    public static boolean isNotBackKey(int keyCode, KeyEvent event) {
        return keyCode != KeyEvent.KEYCODE_BACK;
    }

    public static LinearLayout getFloatBtnNumLayout() {
        return floatBtnNumLayout;
    }

    @Bind(R.id.relative_tab_bac)
    RelativeLayout relativeTabBac;
    @Bind(R.id.recycler_indicator)
    RecyclerIndicatorView recIndicator;
    @Bind(R.id.viewpager)
    HackyViewPager viewpager;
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

    private IndexDdqPresenter presenter;

    /**
     * The tag is stored under the key "tag" in the fragment arguments.
     */
    public static IndexDdqNewFragment newInstance(String tag) {
        Bundle bundle = new Bundle();
        bundle.putString("tag", tag);
        IndexDdqNewFragment instance = new IndexDdqNewFragment();
        instance.setArguments(bundle);
        return instance;
    }

    /**
     * These host getters return the bound fields as they are, so each returns null while the views
     * are unbound.
     */
    @Override
    public LinearLayout getLoadingLayout() {
        return linearLoading;
    }

    @Override
    public RecyclerIndicatorView getIndicator() {
        return recIndicator;
    }

    @Override
    public RelativeLayout getIndicatorLayout() {
        return relativeTabBac;
    }

    @Override
    public HackyViewPager getViewPager() {
        return viewpager;
    }

    @Override
    public LinearLayout getErrorLayout() {
        return linearErrorReload;
    }

    @Override
    public Button getRetryButton() {
        return btnErrorReload;
    }

    @Override
    public Activity getHostActivity() {
        return activity;
    }

    @Override
    public FragmentManager getPagerFragmentManager() {
        // A child fragment manager keeps the pager's pages nested under this fragment.
        return getChildFragmentManager();
    }

    @Override
    public void initPresenter() {
        // lazyLoad dereferences presenter, so this must run before lazyLoad can reach
        // presenter.loadData.
        presenter = new IndexDdqPresenterImpl(this);
    }

    @Override
    protected void lazyLoad() {
        // Both flags must be true. A visible page that is not prepared yet loads nothing here, and
        // initView retries.
        if (isVisibleToUser && isPrepared) {
            try {
                //保证只加载一次数据，未加载过，或者之前加载出错，都会继续加载
                if (viewpager != null && viewpager.getAdapter() == null) {
                    presenter.loadData();
                }
            } catch (Exception e) {
                // The exception is logged and swallowed, and the adapter stays null, so a later
                // call tries loading again.
                LogUtil.log("IndexFragments-error-->" + e.toString());
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Delegates entirely to the base class.
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After this, every @Bind field and static view is null and must not be read until the
        // next bind and inflate.
        ButterKnife.unbind(this);
        // The static views are cleared by hand because ButterKnife.unbind only nulls the @Bind
        // fields.
        floatBtn = null;
        floatBtnNumLayout = null;
        floatBtnToTop = null;
        floatBtnNumCurrent = null;
        floatBtnNumTotal = null;
        coordinatorLayout = null;
        appBarLayout = null;
    }

    @Override
    protected void initView() {
        // This relies on inflateView having already set appBarLayout.
        appBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int offset) {
                // AppBarLayout reports 0 when fully expanded and negative values as it collapses.
                appBarOffset = offset;//AppBarLayout偏移程度
            }
        });
        // This must stay before lazyLoad, which does nothing while isPrepared is false.
        isPrepared = true;
        lazyLoad();
    }

    @Override
    protected void onVisible() {
        super.onVisible();
        // The same page name is passed to onPageStart, onPageEnd and PageStatUtil.recordPage, so
        // start and end events match.
        StatService.onPageStart(getActivity(), "咚咚抢");
        i.b(getClass().getSimpleName() + "_咚咚抢");
        //添加页面访问
        PageStatUtil.recordPage(getContext(), "咚咚抢");
    }

    @Override
    protected void onInvisible() {
        super.onInvisible();
        // The end is reported only when the inherited isPageStarted flag is set, so no end event
        // goes out without a start.
        if (isPageStarted) {
            StatService.onPageEnd(getActivity(), "咚咚抢");
            i.d();
        }
    }

    @Override
    protected void inflateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The layout is inflated without attaching it to container.
        rootView = inflater.inflate(R.layout.fragment_index_ddq_new, container, false);
        // Each cast throws ClassCastException if the layout uses another view class; a missing id
        // leaves that static field null.
        floatBtn = (RelativeLayout) rootView.findViewById(R.id.relative_float_btn);
        floatBtnNumLayout = (LinearLayout) rootView.findViewById(R.id.linear_float_btn_num);
        floatBtnToTop = (LinearLayout) rootView.findViewById(R.id.linear_float_btn_to_top);
        floatBtnNumCurrent = (TextView) rootView.findViewById(R.id.tv_float_btn_num_current);
        floatBtnNumTotal = (TextView) rootView.findViewById(R.id.tv_float_btn_num_total);

        coordinatorLayout = (CoordinatorLayout) rootView.findViewById(R.id.coordinatorLayout);
        // initView registers its listener on this instance, so appBarLayout must be non-null once
        // inflation finishes.
        appBarLayout = (AppBarLayout) rootView.findViewById(R.id.app_bar_layout);
    }
}
