/*
 * Runs the home screen: it inflates the home layout, serves its views to an IndexHomePresenter
 * through IndexHomeViews, and manages a drop-down category pop whose grid picks the ViewPager
 * page. inflateView stores most views in static fields and ButterKnife fills the @Bind fields;
 * initView then builds the tab strip, has the presenter set up the title bar, tabs, float ad and
 * data, and wires the clicks. Static fields and a static presenter let static methods such as
 * handlePushNavigation, handleBackKey and reloadPresenterData act on the current view without an
 * instance, so they need those fields set; onDestroyView and onDestroy null them again.
 */
package com.calleno.shoppingguide.page.index.home;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.dataoke.shoppingguide.app574088.R;
import com.calleno.shoppingguide.cache.push.CidCache;
import com.calleno.shoppingguide.model.db.Today_Classify;
import com.calleno.shoppingguide.page.footprint.BrowseGoodsActivity;
import com.calleno.shoppingguide.page.index.aindex.IndexActivity;
import com.calleno.shoppingguide.page.index.home.presenter.IndexHomePresenter;
import com.calleno.shoppingguide.ui.fragment.base.BaseChildFragment;
import com.calleno.shoppingguide.ui.widget.DragFloatView;
import com.calleno.shoppingguide.ui.widget.HackyViewPager;
import com.calleno.shoppingguide.ui.widget.MyGridView;
import com.calleno.shoppingguide.ui.widget.tablayout.CustomTabLayout;
import com.calleno.shoppingguide.util.PageStatUtil;
import com.calleno.shoppingguide.util.log.DimenUtil;
import com.calleno.shoppingguide.util.log.LogUtil;
import com.xckj.stat.sdk.api.StatAgent;

import java.util.List;

/**
 * @desc : 首页
 */
public class IndexHomeFragment extends BaseChildFragment implements View.OnClickListener, IndexHomeViews {

    /**
     * Static, so every instance shares one pager; whichever instance ran inflateView last owns
     * it, and the static helpers below act on that one.
     */
    public static HackyViewPager viewPager;
    @Bind(R.id.tv_error_reminder)
    TextView tvErrorReminder;
    @Bind(R.id.btn_error_reload)
    Button btnErrorReload;
    @Bind(R.id.linear_error_reload)
    LinearLayout linearErrorReload;
    @Bind(R.id.image_error_reminder)
    ImageView imageErrorReminder;
    @Bind(R.id.tab)
    FrameLayout tab;
    @Bind(R.id.linear_tab)
    LinearLayout linearTab;
    @Bind(R.id.linear_tab_pick)
    LinearLayout linear_tab_pick;
    @Bind(R.id.tv_tab_pick)
    TextView tv_tab_pick;
    @Bind(R.id.linear_title_search_bac)
    LinearLayout linearTitleSearchBac;
    @Bind(R.id.tv_search_keyword)
    TextView tvTitleSearchDesc;
    @Bind(R.id.linear_title_foot)
    LinearLayout linearTitleFoot;
    @Bind(R.id.linear_today_deploy)
    LinearLayout linearTodayDeploy;
    /**
     * These statics are found in inflateView and nulled in onDestroyView, so toggleTodayPop and
     * handleBackKey, which use them directly, may only run while a view is inflated.
     */
    private static LinearLayout layoutTodayPop;
    private static ImageView imgTodayDeploy;
    private static MyGridView gridTodayDeployPop;
    /**
     * toggleTodayPop calls reset on the current rotateAnim before replacing it, so it must be
     * non-null by then; the deploy click loads one before its first toggle.
     */
    private static Animation rotateAnim;
    private static Animation popAnim;
    private static Animation layoutDismissAnim;
    private static TextView tvTodayChoseType;
    private static View viewPopClose;

    /**
     * Written by toggleTodayPop and set to 0 by initView; the deploy click reads it to choose
     * between opening and closing.
     */
    private static int popState;// 0 - 关闭状态 ; 1- 弹出状态
    private static LinearLayout linearTitleTodayNew;

    /**
     * Set by handlePushNavigation and cleared again in onDestroyView().
     */
    public static boolean isPushed = false;
    /**
     * Static so the static reload and reset methods can reach it; created in initPresenter, so
     * each new instance replaces it with one bound to itself.
     */
    private static IndexHomePresenter presenter;

    /**
     * Found inside the tab frame in initView after the tab layout is inflated there, and handed to
     * the presenter through getTabLayout.
     */
    private CustomTabLayout tabLayout;
    /**
     * When non-null, it gets true from onVisible and false from onInvisible.
     */
    private VisibilityListener visibilityListener;
    /**
     * The float button views are exposed by the static getters below and are null before
     * inflateView and after onDestroyView.
     */
    private static TextView tvFloatBtnNumCurrent;
    private static TextView tvFloatBtnNumTotal;
    private static LinearLayout linearFloatBtnNum;
    private static LinearLayout linearToTop;
    private static RelativeLayout relativeFloatBtn;
    private static View viewCutLine;

    /**
     * The float ad views reach the presenter through getDragFloatView, getFloatImage and
     * getFloatCloseLayout.
     */
    @Bind(R.id.drag_float_view_index_ad)
    DragFloatView dragFloatViewBase;
    @Bind(R.id.linear_float_close)
    LinearLayout linearFloatClose;
    @Bind(R.id.image_float_index_ad)
    ImageView imageFloatContent;

    @Bind(R.id.view_cut_line_indicator)
    View viewCutLineIndicator;

    public static View getViewCutLine() {
        return viewCutLine;
    }

    public static RelativeLayout getRelativeFloatBtn() {
        return relativeFloatBtn;
    }

    public static LinearLayout getLinearFloatBtnNum() {
        return linearFloatBtnNum;
    }

    public static TextView getTvFloatBtnNumCurrent() {
        return tvFloatBtnNumCurrent;
    }

    public static TextView getTvFloatBtnNumTotal() {
        return tvFloatBtnNumTotal;
    }

    public static LinearLayout getLinearToTop() {
        return linearToTop;
    }

    /**
     * Throws NullPointerException before initPresenter has run or once onDestroy has cleared the
     * presenter.
     */
    public static void reloadPresenterData() {
        presenter.loadTabs();
    }

    /**
     * Repeats initView's presenter setup in its order, title bar then tabs then float ad, but
     * without loadData.
     */
    public static void resetPresenter() {
        presenter.initTitleBar();
        presenter.loadTabs();
        presenter.loadTabs();
        presenter.initFloatAd();
    }

    /**
     * Moves the pager to the page whose category cid equals the cached push cid, only when the pop
     * layout exists and IndexActivity.isFromPush is true; otherwise it only sets isPushed to
     * false.
     */
    public static void handlePushNavigation() {
        // The null check comes first, so no push jump happens while no view is inflated.
        isPushed = layoutTodayPop != null && IndexActivity.isFromPush;
        if (isPushed) {
            // Closing the pop first means a push jump never leaves it open over the chosen page.
            toggleTodayPop(false);

            List<Today_Classify> todayClassifyList = IndexHomePresenter.todayClassifyList;
            LogUtil.debug("push-todayClassifyList-->" + todayClassifyList.size());
            // Page 0 is used when the list is empty or no cid matches.
            int currentPage = 0;
            if (todayClassifyList != null && todayClassifyList.size() > 0) {
                String push = CidCache.getPushCid();
                // The loop does not stop at a match, so with duplicate cids the last wins: cids 3,
                // 7, 3 with push cid "3" give page 2.
                for (int i = 0; i < todayClassifyList.size(); i++) {
                    // Prefixing "" turns the cid into a String so it can be compared with the
                    // cached cid as text.
                    String categoryId = "" + todayClassifyList.get(i).getCid();
                    if (categoryId.equals(push)) {
                        currentPage = i;
                    }
                }
            }

            LogUtil.debug("push-currentPage-->" + currentPage);

            // Clearing the flag before the jump means a later call does nothing until another push
            // sets it.
            IndexActivity.isFromPush = false;
            viewPager.setCurrentItem(currentPage, true);
        }
    }

    /**
     * Closes the pop before a smooth scroll to position, so a pick made from the pop never leaves
     * it open.
     */
    private void switchToPage(int position) {
        toggleTodayPop(false);
        viewPager.setCurrentItem(position, true);
    }

    /**
     * Returns false only for Back while the pop is hidden, letting the caller handle Back itself.
     * Back with the pop shown closes it and returns true, and every other key returns true.
     * Requires inflateView to have run.
     */
    public static boolean handleBackKey(int keyCode, KeyEvent event) {
        boolean result = true;
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // isShown also needs every ancestor to be visible, so a pop under a hidden parent
            // counts as closed and Back is left to the caller.
            if (layoutTodayPop.isShown()) {
                toggleTodayPop(false);
            } else {
                result = false;
            }
        }
        return result;
    }

    /**
     * Runs on every opening of the pop: presenter.initPopGrid first, then a fresh item listener
     * that uses the grid position as the pager index, so grid items must follow page order.
     */
    private void setupGridItemClick() {
        presenter.initPopGrid();
        gridTodayDeployPop.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                switchToPage(position);
                // The float buttons are hidden after the jump, as opening the pop also does.
                relativeFloatBtn.setVisibility(View.GONE);
            }
        });
    }

    private void onSearchClick() {
        StatAgent.onEvent(activity, "linear_click_index_to_search", "index_to_search");
        // 关掉顶部 Pop
        toggleTodayPop(false);
        // 进入搜索界面
        presenter.toSearch();
    }

    private void onFootClick() {
        StatAgent.onEvent(activity, "linear_click_index_to_foot", "index_to_foot");
        // 关掉顶部 Pop
        toggleTodayPop(false);
        // 进入足迹界面
        Intent intent = new Intent(getContext(), BrowseGoodsActivity.class);
        activity.startActivity(intent);
    }


    /**
     * 获取 IndexHomeFragment 实例
     *
     * @param tag 标签
     */
    public static IndexHomeFragment newInstance(String tag) {
        // The tag goes into the arguments Bundle under "tag", which Android keeps when it
        // re-creates the fragment, unlike constructor parameters.
        Bundle bundle = new Bundle();
        bundle.putString("tag", tag);
        IndexHomeFragment fragment = new IndexHomeFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * 切换 顶部 Pop 的 “展开” 状态
     * * PARAM -------->>> isShow  切换的状态 - true 展开；false 关闭
     */
    private static void toggleTodayPop(boolean isShow) {
        // Opening runs even when the pop is already shown, restarting both animations and setting
        // popState to 1 again.
        if (isShow) {
            // reset clears the previous rotation before the new one is loaded and started on
            // imgTodayDeploy.
            rotateAnim.reset();
            rotateAnim = AnimationUtils.loadAnimation(layoutTodayPop.getContext(), R.anim.anim_rorate_deploy_0_180);
            imgTodayDeploy.startAnimation(rotateAnim);
            // The layout is made visible before the grid animation starts, so that animation plays
            // on a shown view.
            layoutTodayPop.setVisibility(View.VISIBLE);
            popAnim = AnimationUtils.loadAnimation(layoutTodayPop.getContext(), R.anim.anim_pop_rdgp_show);
            gridTodayDeployPop.startAnimation(popAnim);
            tvTodayChoseType.setVisibility(View.VISIBLE);
            /** 更改坐标点击状态  * PARAM -------->>> popState  0 - 关闭状态 ; 1- 弹出状态*/
            popState = 1;
            // 隐藏悬浮两按钮
            relativeFloatBtn.setVisibility(View.GONE);
        } else {

            // When the pop is not shown, closing does nothing, and popState is left unchanged too.
            if (layoutTodayPop.isShown()) {
                rotateAnim.reset();
                rotateAnim = AnimationUtils.loadAnimation(layoutTodayPop.getContext(), R.anim.anim_rorate_deploy_180_360);
                imgTodayDeploy.startAnimation(rotateAnim);
                popAnim = AnimationUtils.loadAnimation(layoutTodayPop.getContext(), R.anim.anim_pop_rdgp_dismiss);
                gridTodayDeployPop.startAnimation(popAnim);
                layoutDismissAnim = AnimationUtils.loadAnimation(layoutTodayPop.getContext(), R.anim.anim_pop_layout_dismiss);
                // The layout is hidden only when the grid animation ends, so isShown stays true
                // until the animation finishes, while popState is already 0.
                popAnim.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {
                        tvTodayChoseType.setVisibility(View.GONE);
                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        // Makes the close view clickable once the pop is fully hidden.
                        viewPopClose.setClickable(true);
                        layoutTodayPop.setVisibility(View.GONE);
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {

                    }
                });
                /** 更改坐标点击状态  * PARAM -------->>> popState  0 - 关闭状态 ; 1- 弹出状态*/
                popState = 0;
            }
        }

    }

    @Override
    public void onPause() {
        super.onPause();
        LogUtil.debug("IndexHomeFragment_onPause---->");
    }

    /**
     * Passes this fragment as the views; because presenter is static, the newest instance's call
     * wins.
     */
    @Override
    public void initPresenter() {
        presenter = new IndexHomePresenter(this);
    }

    @Override
    protected void lazyLoad() {

    }

    /**
     * Starts the page stat and records the page visit each time the fragment becomes visible.
     */
    @Override
    protected void onVisible() {
        super.onVisible();
        StatAgent.onPageStart(getClass().getSimpleName() + "_" + "首页");
        PageStatUtil.recordPage(getContext(), "首页");
        LogUtil.debug("IndexHomeFragment_onVisible--START-->tab_today");

        if (visibilityListener != null) {
            visibilityListener.onVisibleChanged(true);
        }
    }

    @Override
    protected void onInvisible() {
        super.onInvisible();
        if (visibilityListener != null) {
            visibilityListener.onVisibleChanged(false);
        }

        // The page stat ends only when the base class's isPrepared flag is set, while onVisible
        // starts it without that check.
        if (isPrepared) {
            StatAgent.onPageEnd();
            LogUtil.debug("IndexHomeFragment_onInvisible--END-->tab_today");
        }
    }

    @Override
    public MyGridView getGridView() {
        return gridTodayDeployPop;
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Fills the @Bind fields. initView uses tab and linearTodayDeploy, so binding must happen
        // before it runs.
        ButterKnife.bind(this, view);
        LogUtil.debug("IndexHomeFragment_onCreateView---->");
        return view;
    }

    @Override
    public TextView getTitleSearchDesc() {
        return tvTitleSearchDesc;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public ImageView getFloatImage() {
        return imageFloatContent;
    }

    @Override
    public DragFloatView getDragFloatView() {
        return dragFloatViewBase;
    }

    @Override
    public View getCutLineIndicator() {
        return viewCutLineIndicator;
    }

    /**
     * Needs the bound tab and click views, the static views from inflateView and a presenter,
     * since it uses all of them.
     */
    @Override
    protected void initView() {

        LayoutInflater inflater = LayoutInflater.from(getActivity());
        // Inflated with tab as parent but not attached, so tab supplies the layout params and
        // addView attaches it.
        View tabView = inflater.inflate(R.layout.layout_indicator_custom_tab_new, tab, false);
        tab.addView(tabView);
        tabLayout = (CustomTabLayout) tab.findViewById(R.id.custom_smart_text_tab);
        tabLayout.setTabTextSize(14.0F, 14.0F);
        tabLayout.setScrollOffset(-DimenUtil.dpToPx(28.0));

        // The presenter sets up the title bar, tabs and float ad before loadData.
        presenter.initTitleBar();
        presenter.loadTabs();
        presenter.initFloatAd();
        /** 设置数据 */
        presenter.loadData();

        linearTitleSearchBac.setOnClickListener(this);
        linearTitleFoot.setOnClickListener(this);
        // 切换 顶部 Pop 的 “展开” 状态 - 0 - 关闭状态 ; 1- 弹出状态
        popState = 0;
        // 给关闭按钮设置点击事件
        viewPopClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toggleTodayPop(false);
            }
        });
        // Tapping the pop layout itself also closes it, as the close view does.
        layoutTodayPop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toggleTodayPop(false);
            }
        });
        // 切换 顶部 Pop 的 “展开” 状态
        linearTodayDeploy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Loads a fresh rotation and attaches it without starting it, which keeps
                // rotateAnim non-null before toggleTodayPop calls reset on it.
                rotateAnim = AnimationUtils.loadAnimation(activity, R.anim.anim_rorate_deploy_0_180);
                imgTodayDeploy.setAnimation(rotateAnim);

                // With popState 0 the grid listener is set and the pop opens; with 1 the pop
                // closes and the pager is made not focusable; any other value does nothing.
                if (popState == 0) {
                    setupGridItemClick();
                    toggleTodayPop(true);
                } else if (popState == 1) {
                    toggleTodayPop(false);
                    viewPager.setFocusable(false);
                }
            }
        });

        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int position) {

            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Page 0 belongs to the separate pick tab, so its label color shows whether page 0
                // is selected.
                if (position == 0) {
                    tv_tab_pick.setTextColor(getActivity().getResources().getColor(R.color.color_goods_detail_name_lab));
                } else {
                    tv_tab_pick.setTextColor(getActivity().getResources().getColor(R.color.color_big_title));
                }
            }
        });
        linear_tab_pick.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Scrolls the tab strip back to its start, then closes the pop and jumps to page
                // 0.
                tabLayout.scrollTo(0, 0);
                switchToPage(0);
            }
        });

    }

    @Override
    public Activity getHostActivity() {
        return activity;
    }

    @Override
    protected void inflateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Only rootView lookups happen here. The static fields are replaced each time a view is
        // inflated, and released when it is destroyed.
        rootView = inflater.inflate(R.layout.fragment_index_home, container, false);
        // viewPager is the pager that the static push and pop methods drive, so each inflate
        // repoints them at this view.
        viewPager = (HackyViewPager) rootView.findViewById(R.id.viewpager);
        layoutTodayPop = (LinearLayout) rootView.findViewById(R.id.layout_today_pop);
        imgTodayDeploy = (ImageView) rootView.findViewById(R.id.img_today_deploy);
        gridTodayDeployPop = (MyGridView) rootView.findViewById(R.id.grid_today_deploy_pop);
        tvTodayChoseType = (TextView) rootView.findViewById(R.id.tv_today_chose_type);
        viewPopClose = rootView.findViewById(R.id.view_pop_close);
        tvFloatBtnNumCurrent = (TextView) rootView.findViewById(R.id.tv_float_btn_num_current);
        tvFloatBtnNumTotal = (TextView) rootView.findViewById(R.id.tv_float_btn_num_total);
        linearFloatBtnNum = (LinearLayout) rootView.findViewById(R.id.linear_float_btn_num);
        linearToTop = (LinearLayout) rootView.findViewById(R.id.linear_float_btn_to_top);
        relativeFloatBtn = (RelativeLayout) rootView.findViewById(R.id.relative_float_btn);
        linearTitleTodayNew = (LinearLayout) rootView.findViewById(R.id.linear_title_today_new);
        viewCutLine = rootView.findViewById(R.id.view_cut_line);


    }

    @Override
    public FragmentManager getPagerFragmentManager() {
        // The child manager nests the page fragments under this fragment, so they are kept and
        // destroyed with it.
        return getChildFragmentManager();
    }

    @Override
    public HackyViewPager getViewPager() {
        return viewPager;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
        // Resets the stored push cid and isPushed so a later view does not repeat an old push
        // jump, and releases the static views from inflateView.
        CidCache.setPushCid("-1");
        isPushed = false;
        viewPager = null;
        layoutTodayPop = null;
        imgTodayDeploy = null;
        gridTodayDeployPop = null;
        tvTodayChoseType = null;
        viewPopClose = null;
        tvFloatBtnNumCurrent = null;
        tvFloatBtnNumTotal = null;
        linearFloatBtnNum = null;
        linearToTop = null;
        relativeFloatBtn = null;
        linearTitleTodayNew = null;
        viewCutLine = null;
        LogUtil.debug("IndexHomeFragment_onDestroyView---->");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The static presenter holds this fragment, so it goes with it.
        presenter = null;
    }

    @Override
    public CustomTabLayout getTabLayout() {
        return tabLayout;
    }

    @Override
    public LinearLayout getErrorReloadLayout() {
        return linearErrorReload;
    }

    @Override
    public LinearLayout getFloatCloseLayout() {
        return linearFloatClose;
    }

    /**
     * Only the two title areas register this listener, in initView; other ids are ignored.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.linear_title_search_bac:
                onSearchClick();
                break;
            case R.id.linear_title_foot:
                onFootClick();
                break;
            default:
                break;

        }
    }


    /**
     * Receives the visibility changes forwarded from onVisible and onInvisible.
     */
    public interface VisibilityListener {
        void onVisibleChanged(boolean visible);
    }
}
