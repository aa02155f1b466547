/*
 * Shows the favorites page and hands its views to a CollectPresenter, which does the loading and
 * list work. Views are bound by ButterKnife in onCreateView and released in onDestroyView. Between
 * those two calls, the CollectView getters give the presenter the views and getViewActivity gives
 * it the host activity. initView wires the refresh listener, sets the title, and runs
 * presenter.init followed by a first loadData(70002); onResume, onVisible and onRefresh call
 * loadData(70001). When the page becomes visible, it also opens the login screen, at most once per
 * fragment object, if the user is not logged in, and records a page view under the title.
 */
package com.calleno.shoppingguide.page.index.favorite;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.dataoke.shoppingguide.app574088.R;
import com.calleno.shoppingguide.page.favorite.CollectView;
import com.calleno.shoppingguide.page.favorite.presenter.CollectPresenter;
import com.calleno.shoppingguide.page.favorite.presenter.CollectPresenterImpl;
import com.calleno.shoppingguide.page.personal.login.UserLoginActivity;
import com.calleno.shoppingguide.ui.fragment.base.BaseChildFragment;
import com.calleno.shoppingguide.util.PageStatUtil;
import com.calleno.shoppingguide.util.log.LogUtil;
import com.calleno.shoppingguide.util.log.LoginStateUtil;

import common.helper.FragmentHelper;

/**
 * Describe：“收藏”页
 */

public class IndexCollectFragment
        extends BaseChildFragment
        implements View.OnClickListener,
        OnRefreshListener,
        CollectView {

    /**
     * Filled by IndexCollectFragment$$ViewBinder when onCreateView calls ButterKnife.bind, and
     * nulled in onDestroyView. They are package-private so the binder can assign them, and they
     * are null outside that window.
     */
    @Bind (R.id.tv_goods_list_title)
    TextView                            tvGoodsListTitle;
    @Bind (R.id.linear_left_back)
    LinearLayout                        linearLeftBack;
    @Bind (R.id.linear_collect_manage)
    LinearLayout                        linear_collect_manage;
    @Bind (R.id.tv_collect_manage)
    TextView                            tv_collect_manage;
    @Bind (R.id.linear_invalid_base)
    LinearLayout                        linear_invalid_base;
    @Bind (R.id.linear_invalid_cbx)
    LinearLayout                        linear_invalid_cbx;
    @Bind (R.id.checkbox_collect_invalid)
    CheckBox                            checkbox_collect_invalid;
    @Bind (R.id.tv_collect_invalid_remind)
    TextView                            tv_collect_invalid_remind;
    @Bind (R.id.tv_collect_invalid_bracket1)
    TextView                            tv_collect_invalid_bracket1;
    @Bind (R.id.tv_collect_invalid_num)
    TextView                            tv_collect_invalid_num;
    @Bind (R.id.tv_collect_invalid_bracket2)
    TextView                            tv_collect_invalid_bracket2;
    @Bind (R.id.linear_all_base)
    LinearLayout                        linear_all_base;
    @Bind (R.id.linear_all_cbx)
    LinearLayout                        linear_all_cbx;
    @Bind (R.id.checkbox_collect_all)
    CheckBox                            checkbox_collect_all;
    @Bind (R.id.tv_collect_all_remind)
    TextView                            tv_collect_all_remind;
    @Bind (R.id.tv_collect_all_bracket1)
    TextView                            tv_collect_all_bracket1;
    @Bind (R.id.tv_collect_all_num)
    TextView                            tv_collect_all_num;
    @Bind (R.id.tv_collect_all_bracket2)
    TextView                            tv_collect_all_bracket2;
    @Bind (R.id.linear_collect_delete)
    LinearLayout                        linear_collect_delete;
    @Bind (R.id.swipe_target)
    RecyclerView                        recyclerGoodsList;
    @Bind (R.id.swipeToLoadLayout)
    SwipeToLoadLayout                   mSwipeToLoadLayout;
    @Bind (R.id.relative_float_btn)
    RelativeLayout                      relativeFloatBtn;
    @Bind (R.id.linear_float_btn_num)
    LinearLayout                        linearFloatBtnNum;
    @Bind (R.id.tv_float_btn_num_current)
    TextView                            tvFloatBtnNumCurrent;
    @Bind (R.id.tv_float_btn_num_total)
    TextView                            tvFloatBtnNumTotal;
    @Bind (R.id.linear_float_btn_to_top)
    LinearLayout                        linearFloatBtnToTop;
    @Bind (R.id.image_error_reminder)
    ImageView                           imageErrorReminder;
    @Bind (R.id.tv_error_reminder)
    TextView                            tvErrorReminder;
    @Bind (R.id.btn_error_reload)
    Button                              btnErrorReload;
    @Bind (R.id.linear_error_reload)
    LinearLayout                        linearErrorReload;
    @Bind (R.id.linear_loading)
    LinearLayout                        linearLoading;
    @Bind (R.id.custom_dialog_progress_message)
    TextView                            tvLoadingMessage;
    @Bind (R.id.linear_not_login)
    LinearLayout                        linear_not_login;
    @Bind (R.id.btn_to_login)
    TextView                            btn_to_login;
    /**
     * Created anew each time inflateView runs, so it belongs to the current view tree.
     */
    protected FragmentHelper                        helper;
    private   CollectPresenter                presenter;
    /**
     * Holds a placeholder until initView sets the page label. PageStatUtil.recordPage in onVisible
     * sends whatever value is here at that moment.
     */
    private   String                                  title      = "Title";//页面统计使用
    /**
     * Set on the first checkLogin call whatever the login state, so the login screen is not opened
     * again for this fragment object, even if the user came back without logging in. It is a plain
     * field, so a newly created fragment starts unchecked.
     */
    private                                   boolean loginChecked = false;

    private void checkLogin(){
        if(!loginChecked ){
            // The login activity is started without waiting for a result. onVisible has already
            // called loadData before this check, so the page loads either way.
            if (!LoginStateUtil.isLoggedIn(getContext())) {
                Intent intent = new Intent(getActivity(),UserLoginActivity.class);
                getActivity().startActivity(intent);
                loginChecked = true;
            }else{
                loginChecked = true;
            }
        }
    }

    /**
     * Stores the tag under the key "tag" in the arguments bundle, which the framework keeps when it
     * recreates the fragment.
     */
    public static IndexCollectFragment newInstance(String tag) {
        Bundle bundle = new Bundle();
        bundle.putString("tag", tag);
        IndexCollectFragment fragment = new IndexCollectFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Each getter returns its bound field as it stands: null before ButterKnife.bind and after
     * ButterKnife.unbind. The presenter can therefore use these views only while the view tree
     * exists.
     */
    @Override
    public CheckBox getCheckboxCollectAll() {
        return checkbox_collect_all;
    }

    @Override
    public TextView getCollectAllRemind() {
        return tv_collect_all_remind;
    }

    @Override
    public LinearLayout getCollectDeleteLayout() {
        return linear_collect_delete;
    }

    @Override
    public RecyclerView getRecyclerGoodsList() {
        return recyclerGoodsList;
    }

    @Override
    public void onResume() {
        super.onResume();
        // isVisibleToUser is inherited; while it is false, a resume triggers no load. 70001 is the
        // same code that onVisible and onRefresh pass, unlike the 70002 of the first load in
        // initView.
        if(isVisibleToUser){
            presenter.loadData(70001);
        }
        LogUtil.info("IndexCollectFragment-onResume->");
    }

    @Override
    public SwipeToLoadLayout getSwipeToLoadLayout() {
        return mSwipeToLoadLayout;
    }

    @Override
    public LinearLayout getCollectManageLayout() {
        return linear_collect_manage;
    }

    @Override
    public LinearLayout getErrorReloadLayout() {
        return linearErrorReload;
    }

    @Override
    public TextView getCollectManageText() {
        return tv_collect_manage;
    }

    @Override
    public Button getErrorReloadButton() {
        return btnErrorReload;
    }

    @Override
    public LinearLayout getInvalidBaseLayout() {
        return linear_invalid_base;
    }

    @Override
    public LinearLayout getLoadingLayout() {
        return linearLoading;
    }

    @Override
    public LinearLayout getInvalidCbxLayout() {
        return linear_invalid_cbx;
    }

    @Override
    public TextView getLoadingMessage() {
        return tvLoadingMessage;
    }

    @Override
    public TextView getCollectInvalidNum() {
        return tv_collect_invalid_num;
    }

    @Override
    public LinearLayout getNotLoginLayout() {
        return linear_not_login;
    }

    @Override
    public LinearLayout getAllBaseLayout() {
        return linear_all_base;
    }

    /**
     * presenter stays null until this runs. initView, onVisible and onRefresh all call it without
     * a null check.
     */
    @Override
    public void initPresenter() {
        this.presenter = new CollectPresenterImpl(this);
    }

    @Override
    public TextView getCollectAllBracket1() {
        return tv_collect_all_bracket1;
    }

    @Override
    protected void lazyLoad() {
        // The body runs only when both flags are already true; initView sets isPrepared just
        // before calling this, so there isVisibleToUser decides.
        if (isVisibleToUser && isPrepared) {
            try {
                isVisibleToUser = true;
            } catch (Exception e) {
                LogUtil.error("IndexFragments-error-->"+e.toString());
            }
        }
    }

    @Override
    public TextView getCollectAllNum() {
        return tv_collect_all_num;
    }

    @Override
    protected void onVisible() {
        // After the base class handles the change, the load starts first, then the login check,
        // then the page record.
        super.onVisible();
        if(isVisibleToUser){
            presenter.loadData(70001);
            LogUtil.info("IndexCollectFragment-onVisible->");
            checkLogin();
            PageStatUtil.recordPage(getContext(),title);
        }
    }

    @Override
    public TextView getCollectAllBracket2() {
        return tv_collect_all_bracket2;
    }

    @Override
    protected void onInvisible() {
        super.onInvisible();
        if(isVisibleToUser){
            LogUtil.info("IndexCollectFragment-onInvisible->");
        }
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        // The base class builds the view first, and only then does ButterKnife bind into it. Code
        // that dereferences the bound fields, as initView does with mSwipeToLoadLayout, must run
        // with the view already bound.
        View view = super.onCreateView(layoutInflater, viewGroup, bundle);
        ButterKnife.bind(this, view);
        return view;
    }

    /**
     * isPrepared is set first so lazyLoad, called at the end, sees it as true. The refresh
     * listener is attached before the first load, so a pull during that load reaches onRefresh.
     */
    @Override
    protected void initView() {
        isPrepared = true;

        mSwipeToLoadLayout.setOnRefreshListener(this);

        // The page label replaces the placeholder before the title view shows it, so later
        // onVisible calls record this label.
        title = "我的收藏";
        tvGoodsListTitle.setText(title);

        //初始化"收藏"页
        presenter.init();
        //加载数据
        presenter.loadData(70002);

        // presenter.init is called before the first loadData, and that first load passes 70002
        // while every other load in this class passes 70001. lazyLoad then runs with isPrepared
        // already true.
        lazyLoad();
    }

    @Override
    protected void inflateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        // attachToRoot is false: the container only supplies layout parameters, and the inflated
        // tree is stored in rootView rather than added to viewGroup.
        this.rootView = layoutInflater.inflate(R.layout.fragment_index_collect, viewGroup, false);
        this.helper = new FragmentHelper();
    }

    @Override
    public void onDestroyView() {
        // super runs first, then the fields are nulled. After this the getters return null, so
        // presenter work that outlives the view must not use them.
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    @Override
    public void onRefresh() {
        // SwipeToLoadLayout calls this after a pull because initView registered this fragment as
        // its listener. It reloads with the same code as onResume and onVisible.
        presenter.loadData(70001);
    }

    @Override
    public Activity getViewActivity() {
        // Fragment.getActivity returns null while the fragment is detached, and this method passes
        // that null on.
        return getActivity();
    }

    @Override
    public void onClick(View view) {
        view.getId();
    }

    @Override
    public CheckBox getCheckboxCollectInvalid() {
        return checkbox_collect_invalid;
    }

    @Override
    public void onPause() {
        super.onPause();
        // Only logs; no state is saved and no load is paused here.
        LogUtil.info("IndexCollectFragment-onPause->");
    }

    @Override
    public TextView getCollectInvalidRemind() {
        return tv_collect_invalid_remind;
    }

    @Override
    public TextView getCollectInvalidBracket1() {
        return tv_collect_invalid_bracket1;
    }

    @Override
    public TextView getCollectInvalidBracket2() {
        return tv_collect_invalid_bracket2;
    }

    @Override
    public LinearLayout getAllCbxLayout() {
        return linear_all_cbx;
    }
}
