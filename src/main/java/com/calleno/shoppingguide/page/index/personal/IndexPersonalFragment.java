/*
 * Shows the personal tab of the home screen: it holds the widgets filled by its binder, hands them
 * out through the IndexPersonalView getters, and leaves filling and updating them to an
 * IndexPersonalPresenter. inflateView supplies the layout, onCreateView binds the fields,
 * initPresenter creates the presenter, and initView wires clicks, asks the presenter to
 * initialise, sets isPrepared and starts the first lazyLoad. Until isPrepared is true, lazyLoad,
 * onVisible, onInvisible and onResume leave the presenter and the stats calls alone. Clicks go
 * through one onClick switch, which either opens settings directly or passes a fixed code to the
 * presenter.
 */
package com.calleno.shoppingguide.page.index.personal;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.baidu.mobstat.StatService;
import com.dataoke.shoppingguide.app574088.R;
import com.calleno.shoppingguide.page.index.personal.presenter.IndexPersonalPresenter;
import com.calleno.shoppingguide.page.index.personal.presenter.IndexPersonalPresenterImpl;
import com.calleno.shoppingguide.page.personal.login.UserLoginActivity;
import com.calleno.shoppingguide.page.personal.setting.UserSettingActivity;
import com.calleno.shoppingguide.ui.fragment.base.BaseChildFragment;
import com.calleno.shoppingguide.ui.widget.NotifyingScrollView;
import com.calleno.shoppingguide.util.log.LogUtil;
import com.calleno.shoppingguide.util.TitleScrollUtil;
import com.calleno.shoppingguide.util.PageStatUtil;
import com.calleno.shoppingguide.util.log.LoginStateUtil;
import com.xckj.stat.sdk.agent.PageStatAgent;

/**
 * Function : 首页个人底部碎片
 * <p/>
 */
public class IndexPersonalFragment extends BaseChildFragment implements View.OnClickListener, IndexPersonalView {
    @Bind(R.id.linear_personal_title_base)
    LinearLayout linear_personal_title_base;

    @Bind(R.id.linear_personal_to_setting)
    LinearLayout linear_personal_to_setting;

    @Bind(R.id.scroll_personal)
    NotifyingScrollView scrollPersonal;

    @Bind(R.id.img_personal_user_logo)
    ImageView img_personal_user_logo;

    @Bind(R.id.tv_personal_login_register)
    TextView tv_personal_login_register;

    @Bind(R.id.tv_personal_user_name)
    TextView tv_personal_user_name;

    @Bind(R.id.linear_personal_save_money_base)
    LinearLayout linear_personal_save_money_base;

    @Bind(R.id.tv_personal_save_money_value)
    TextView tv_personal_save_money_value;

    @Bind(R.id.linear_to_my_order)
    LinearLayout linearToMyOrder;

    @Bind(R.id.linear_to_my_car)
    LinearLayout linearToMyCar;

    @Bind(R.id.linear_personal_favorite)
    LinearLayout linear_personal_favorite;

    @Bind(R.id.linear_personal_foot)
    LinearLayout linearPersonalFoot;

    @Bind(R.id.linear_personal_suggestion)
    LinearLayout linearPersonalSuggestion;

    @Bind(R.id.linear_personal_service)
    LinearLayout linearPersonalService;

    @Bind(R.id.linear_personal_help)
    LinearLayout linear_personal_help;

    @Bind(R.id.linear_personal_share)
    LinearLayout linearPersonalShare;

    @Bind(R.id.linear_personal_update_old)
    LinearLayout linearPersonalUpdateOld;

    @Bind(R.id.linear_version_name_old)
    LinearLayout linearVersionNameOld;

    @Bind(R.id.tv_personal_version_name_remind_old)
    TextView tvPersonalVersionNameRemindOld;

    @Bind(R.id.tv_personal_version_name_old)
    TextView tvPersonalVersionNameOld;

    @Bind(R.id.tv_personal_version_name_notification_old)
    TextView tvPersonalVersionNameNotificationOld;

    @Bind(R.id.linear_personal_update_pro)
    LinearLayout linearPersonalUpdatePro;

    @Bind(R.id.linear_version_name_pro)
    LinearLayout linearVersionNamePro;

    @Bind(R.id.tv_personal_version_name_remind_pro)
    TextView tvPersonalVersionNameRemindPro;

    @Bind(R.id.tv_personal_version_name_pro)
    TextView tvPersonalVersionNamePro;

    @Bind(R.id.tv_personal_version_name_notification_pro)
    TextView tvPersonalVersionNameNotificationPro;

    @Bind(R.id.linear_download_status)
    LinearLayout linearDownloadStatusPro;

    @Bind(R.id.tv_personal_app_update_download_status)
    TextView tv_personal_app_update_download_status;

    @Bind(R.id.linear_personal_about_us)
    LinearLayout linearPersonalAboutUs;
    /**
     * Set in initPresenter with this fragment as its view. onResume, onVisible, initView and
     * onClick use it without a null check, so initPresenter has to run before any of them reach
     * it.
     */
    private IndexPersonalPresenter presenter;

    /**
     * Set on the first prepared onVisible whether or not a user is logged in, and never reset in
     * this class, so the login screen opens at most once for each fragment instance.
     */
    private boolean loginRedirected = false;

    //视图滚动监听
    private void setupScrollListener() {
        scrollPersonal.setOnScrollChangedListener(new NotifyingScrollView.OnScrollChangedListener() {
            @Override
            public void onScrollChanged(ScrollView scrollView, int x, int y, int oldx, int oldy) {
                // Only the new and previous vertical offsets are passed on, together with the
                // title base layout; horizontal movement is ignored.
                TitleScrollUtil.handleTitleScroll(getContext(), y, oldy, linear_personal_title_base);
            }
        });
    }

    //跳转登录界面
    private void redirectToLoginIfNeeded() {
        if (!loginRedirected) {
            // A logged-in user gets no login screen, yet the flag is still set in the else branch,
            // so the check does not run again.
            if (!LoginStateUtil.isLoggedIn(getContext())) {
                Intent loginIntent = new Intent(getActivity(), UserLoginActivity.class);
                getActivity().startActivity(loginIntent);
                loginRedirected = true;
            } else {
                loginRedirected = true;
            }
        }
    }

    //打开个人设置页面
    private void openSettings() {
        Intent settingsIntent = new Intent(getActivity(), UserSettingActivity.class);
        getActivity().startActivity(settingsIntent);
    }

    //是否返回建监听
    public static boolean isNotBackKey(int keyCode, KeyEvent event) {
        // Returns false only for the back key: KEYCODE_BACK gives false and KEYCODE_MENU gives
        // true. The event argument is not consulted.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return false;
        }
        return true;
    }

    /**
     * The tag is stored under the key "tag" in the arguments bundle, which Android keeps when it
     * recreates the fragment.
     */
    public static IndexPersonalFragment newInstance(String tag) {
        Bundle args = new Bundle();
        args.putString("tag", tag);
        IndexPersonalFragment fragment = new IndexPersonalFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Once the view is prepared, presenter.onVisible runs on every resume, without checking
        // whether this tab is the one on screen.
        if (isPrepared) {
            presenter.onVisible();
        }
        LogUtil.debug("IndexPersonalFragment-onResume->");
    }

    //初始化Presenter
    @Override
    public void initPresenter() {
        // Passes the fragment itself as the IndexPersonalView, so the presenter can reach the
        // widgets through the getters below.
        presenter = new IndexPersonalPresenterImpl(this);
    }

    //加载数据
    @Override
    protected void lazyLoad() {
        // This does nothing until initView sets isPrepared, so calls made before the view is
        // set up are dropped. Any exception from the presenter is logged and swallowed.
        if (isVisibleToUser && isPrepared) {
            try {
                presenter.loadData();
                isVisibleToUser = true;
            } catch (Exception e) {
                LogUtil.error("IndexFragments-error-->" + e.toString());
            }
        }
    }

    //可见
    @Override
    protected void onVisible() {
        super.onVisible();
        if (isPrepared) {
            presenter.onVisible();
            LogUtil.debug("IndexPersonalFragment-onVisible->");
            // The same page name goes to StatService.onPageEnd in onInvisible, and PageStatAgent
            // gets its matching onPageEnd there too, so both start and end calls sit behind
            // isPrepared.
            StatService.onPageStart(getActivity(), "我的页面");
            PageStatAgent.onPageStart(getClass().getSimpleName() + "_我的页面");
            // presenter.onVisible has already run when the login screen is started; the redirect
            // happens only on the first prepared visit.
            redirectToLoginIfNeeded();
            PageStatUtil.recordPage(getContext(), "我的");
        }
    }

    //不可见
    @Override
    protected void onInvisible() {
        super.onInvisible();
        if (isPrepared) {
            LogUtil.debug("IndexPersonalFragment-onInvisible->");
            // Unlike the start calls in onVisible, the end calls are wrapped in a try block, and
            // any failure is only logged at debug level.
            try {
                StatService.onPageEnd(getActivity(), "我的页面");
                PageStatAgent.onPageEnd();
            } catch (Exception e) {
                LogUtil.debug("IndexPersonalFragment-->" + e.toString());
            }
        }
    }

    //获取宿主Activity
    @Override
    public Activity getHostActivity() {
        return getActivity();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // ButterKnife.bind runs IndexPersonalFragment$$ViewBinder on this view; a missing or
        // mistyped id throws here, before any widget is used.
        View view = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public TextView getSaveMoneyValue() {
        return tv_personal_save_money_value;
    }

    @Override
    public LinearLayout getUpdateOldLayout() {
        return linearPersonalUpdateOld;
    }

    @Override
    public TextView getVersionNameOld() {
        return tvPersonalVersionNameOld;
    }

    @Override
    public TextView getVersionNameNotificationOld() {
        return tvPersonalVersionNameNotificationOld;
    }

    @Override
    protected void initView() {
        // Twelve rows share this fragment as their click listener. The title base, scroll view and
        // text widgets get none, and onClick tells the rows apart by view id.
        linear_personal_to_setting.setOnClickListener(this);
        linearToMyOrder.setOnClickListener(this);
        linearToMyCar.setOnClickListener(this);
        linear_personal_favorite.setOnClickListener(this);
        linearPersonalFoot.setOnClickListener(this);
        linearPersonalSuggestion.setOnClickListener(this);
        linearPersonalService.setOnClickListener(this);
        linearPersonalAboutUs.setOnClickListener(this);
        linear_personal_help.setOnClickListener(this);
        linearPersonalShare.setOnClickListener(this);
        linearPersonalUpdateOld.setOnClickListener(this);
        linearPersonalUpdatePro.setOnClickListener(this);

        // initData runs after the click listeners are attached and before the first lazyLoad.
        presenter.initData();

        // Needs scrollPersonal already bound, because it attaches the listener to that view
        // directly.
        setupScrollListener();
        // isPrepared must be true before the next call, or lazyLoad skips the load.
        isPrepared = true;
        lazyLoad();
    }

    @Override
    public ImageView getUserLogo() {
        return img_personal_user_logo;
    }

    @Override
    protected void inflateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Passing false keeps the inflated view detached, so the container only supplies layout
        // parameters and the fragment system adds the view itself.
        rootView = inflater.inflate(R.layout.fragment_index_personal_new, container, false);
    }

    @Override
    public TextView getLoginRegister() {
        return tv_personal_login_register;
    }

    @Override
    public TextView getUserName() {
        return tv_personal_user_name;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears every bound field after the base teardown; a presenter callback that calls a
        // getter after this gets null.
        ButterKnife.unbind(this);
    }

    @Override
    public LinearLayout getSaveMoneyLayout() {
        return linear_personal_save_money_base;
    }

    @Override
    public LinearLayout getShareLayout() {
        return linearPersonalShare;
    }

    @Override
    public TextView getVersionNameRemindOld() {
        return tvPersonalVersionNameRemindOld;
    }

    @Override
    public LinearLayout getUpdateProLayout() {
        return linearPersonalUpdatePro;
    }

    @Override
    public LinearLayout getVersionNameProLayout() {
        return linearVersionNamePro;
    }

    @Override
    public void onClick(View view) {
        // Case labels must be constants, so this switch relies on R.id values being final, which
        // holds in an application module but not in a library module. Ids not listed here, such as
        // the title base, do nothing.
        switch (view.getId()) {
            case R.id.linear_personal_to_setting:
                openSettings();
                break;
            case R.id.linear_personal_favorite:
                presenter.openStatPage(20005);
                break;
            case R.id.linear_personal_foot:
                presenter.openStatPage(20006);
                break;
            case R.id.linear_personal_suggestion:
                presenter.openStatPage(20007);
                break;
            case R.id.linear_personal_service:
                presenter.openStatPage(20008);
                break;
            case R.id.linear_personal_help:
                presenter.openStatPage(20010);
                break;
            case R.id.linear_personal_share:
                presenter.share();
                break;
            case R.id.linear_personal_update_old:
                presenter.checkOldUpdate();
                break;
            case R.id.linear_personal_update_pro:
                presenter.checkProUpdate();
                break;
            case R.id.linear_personal_about_us:
                presenter.openStatPage(20009);
                break;
            case R.id.linear_to_my_order:
                // The two linear_to_my_* rows call openMyPage with their own codes, while the
                // other rows, except settings, share, and the two update checks, call
                // openStatPage.
                presenter.openMyPage(30002);
                break;
            case R.id.linear_to_my_car:
                presenter.openMyPage(30001);
                break;
        }
    }

    @Override
    public TextView getVersionNameRemindPro() {
        return tvPersonalVersionNameRemindPro;
    }

    @Override
    public TextView getVersionNamePro() {
        return tvPersonalVersionNamePro;
    }

    @Override
    public void onPause() {
        super.onPause();
        // Only logs; the page-end stats are sent from onInvisible, not here.
        LogUtil.debug("IndexPersonalFragment-onPause->");
    }

    @Override
    public TextView getVersionNameNotificationPro() {
        return tvPersonalVersionNameNotificationPro;
    }

    @Override
    public LinearLayout getDownloadStatusLayout() {
        return linearDownloadStatusPro;
    }

    @Override
    public TextView getDownloadStatus() {
        return tv_personal_app_update_download_status;
    }
}
