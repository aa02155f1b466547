/*
 * A ranked goods list page hosted by SnapUpNewActivity, one page per category id. The id travels
 * from newInstance through the arguments to getCid. initView sets up the recycler and marks the
 * page prepared, and lazyLoad only asks the presenter to fetch once the page is both prepared and
 * visible to the user. The presenter reaches its views through SnapUpListView: the list, loading,
 * error and empty layouts come from this fragment's bound fields, and the float-button views are
 * forwarded from the host activity captured in onAttach.
 */
package com.calleno.shoppingguide.page.rank;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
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
import com.bigkoo.convenientbanner.listener.OnItemClickListener;
import com.dataoke.shoppingguide.app574088.R;
import com.calleno.shoppingguide.page.rank.presenter.SnapUpListPresenter;
import com.calleno.shoppingguide.page.rank.presenter.SnapUpListPresenterImpl;
import com.calleno.shoppingguide.ui.fragment.base.BaseFragment;
import com.calleno.shoppingguide.ui.widget.recycler.BetterRecyclerView;
import com.calleno.shoppingguide.util.log.LogUtil;
import com.calleno.shoppingguide.util.recycler.SpaceItemDecoration;
import com.calleno.shoppingguide.util.PageStatUtil;

public class SnapUpListFragment extends BaseFragment
        implements OnRefreshListener, OnItemClickListener,
        SnapUpListView {


    /**
     * Static, so every instance shares it: onResume() sets 1 and onPause() sets 0, and the last
     * call from any instance wins.
     */
    public static int visibleState = 0; // 是否可见
    @Bind(R.id.swipe_target)
    BetterRecyclerView recyclerGoodsList;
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
    @Bind(R.id.linear_loading)
    LinearLayout linearLoading;
    @Bind(R.id.relative_empty_base)
    RelativeLayout relativeEmptyBase;
    private LinearLayoutManager layoutManager;
    private SnapUpListPresenter presenter;
    /**
     * Stays -1 until initRootView reads the argument, so getCid returns -1 if it is called before
     * the root view is inflated.
     */
    private int categoryId = -1;
    /**
     * The rank screen that hosts this page, set in onAttach; the float-button getters read its
     * views.
     */
    SnapUpNewActivity activity;
    private int count = 0;


    /**
     * The only shown way to give this page its arguments. initRootView calls
     * getArguments().getInt, which throws a NullPointerException when no Bundle was set. For
     * example, newInstance(3) stores a boxed Integer 3 under "cid", and getInt reads it back as 3.
     */
    public static SnapUpListFragment newInstance(int id) {
        Bundle args = new Bundle();
        args.putSerializable("cid",id);
        SnapUpListFragment fragment = new SnapUpListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * ------------------------------ 页面事件 ------------------------------
     */
    @Override
    public void onPause() {
        super.onPause();
        visibleState = 0;
    }

    @Override
    public void onResume() {
        super.onResume();
        visibleState = 1;
    }

    @Override
    protected void onInvisible() {
        super.onInvisible();
        if (isUserVisible) {

        }
    }

    @Override
    protected void lazyLoad() {
        LogUtil.debug("SnapUpListFragment_lazyLoad--isVisible-->" + isUserVisible);
        // Both flags must hold. isPrepared only turns true in initView after the recycler and
        // layout manager exist, and isUserVisible limits loading to the page the user sees. A
        // missing adapter means no data has loaded yet, so the presenter initialises and fetches
        // with code 70004. Otherwise the presenter is given the first visible row instead, which
        // overwrites the 1 set just above.
        if ((isUserVisible) && (isPrepared)){
            presenter.setCurrentPosition(1);
            if (recyclerGoodsList.getAdapter() == null) {
                // A null mActivity means nothing is fetched. Because the adapter is still null,
                // the next lazyLoad tries again.
                if (mActivity != null){
                    presenter.init();
                    presenter.loadData(70004);
                }
            }else{
                presenter.setCurrentPosition(layoutManager.findFirstVisibleItemPosition());
            }

        }
    }

    @Override
    protected void initView() {
        // 页面Recycler 基础设置
        recyclerGoodsList.setHasFixedSize(true);
        // Built before lazyLoad runs below, because the reload branch there reads
        // findFirstVisibleItemPosition from it.
        layoutManager = new LinearLayoutManager(mActivity,
                LinearLayoutManager.VERTICAL, false);
        recyclerGoodsList.setLayoutManager(layoutManager);
        recyclerGoodsList.addItemDecoration(new SpaceItemDecoration(
                getActivity().getApplicationContext(),
                10014, 5));
        // Set only after the recycler is configured. lazyLoad is then called directly, so a page
        // that is already visible loads without waiting for a visibility change.
        isPrepared = true;
        lazyLoad();
        /**
         * 刷新事件
         */
        mSwipeToLoadLayout.setOnRefreshListener(this);
        // Pull-to-refresh is switched off, so onRefresh is reached only if the refresh gesture is
        // enabled somewhere else.
        mSwipeToLoadLayout.setRefreshEnabled(false);
    }

    /**
     * ------------------------------ 页面重写 ------------------------------
     */
    @Override
    public void initPresenter() {
        presenter = new SnapUpListPresenterImpl(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                                 ViewGroup container,
                                 Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        // Binds the @Bind fields to the inflated root. They are null before this call and again
        // after the unbind in onDestroyView().
        ButterKnife.bind(this, rootView);
        return rootView;
    }


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host must be a SnapUpNewActivity, since any other context makes this cast throw
        // ClassCastException. The float-button getters below depend on this reference.
        activity = (SnapUpNewActivity) context;
    }

    @Override
    public LinearLayoutManager getLayoutManager() {
        return layoutManager;
    }

    @Override
    public RelativeLayout getFloatBtnLayout() {
        // Forwarded to the host, so this returns null until the host's onCreate has looked the
        // view up.
        return activity.getFloatBtnLayout();
    }

    @Override
    public TextView getCurrentNumText() {
        return activity.getCurrentNumText();
    }

    @Override
    public TextView getTotalNumText() {
        return activity.getTotalNumText();
    }

    @Override
    protected void onVisible() {
        super.onVisible();
        if(isUserVisible) {
            PageStatUtil.recordPage(getContext(), "榜单");
            LogUtil.debug("SnapUpListFragment_onVisible---->" + categoryId);

        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public Activity getHostActivity() {
        return mActivity;
    }

    @Override
    protected void initRootView(LayoutInflater inflater,
                                   ViewGroup container,
                                   Bundle savedInstanceState) {
        rootView = inflater.inflate(
                R.layout.fragment_snap_up_list, container, false);
        // Reads the id that newInstance stored under the same key.
        categoryId = getArguments().getInt("cid");
    }

    @Override
    public BetterRecyclerView getRecyclerView() {
        return recyclerGoodsList;
    }


    @Override
    public int getCid() {
        return categoryId;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Runs the generated unbind, nulling every bound view, so the getters above return null
        // until the view is created again.
        ButterKnife.unbind(this);
    }

    /**
     * ------------------------------ Recycle条目点击事件 ------------------------------
     */
    @Override
    public void onItemClick(int position) {

    }


    @Override
    public SwipeToLoadLayout getSwipeLayout() {
        return mSwipeToLoadLayout;
    }

    @Override
    public RelativeLayout getEmptyBaseLayout() {
        return relativeEmptyBase;
    }

    @Override
    public LinearLayout getFloatBtnNumLayout() {
        return activity.getFloatBtnNumLayout();
    }

    @Override
    public LinearLayout getFloatBtnToTopLayout() {
        return activity.getFloatBtnToTopLayout();
    }

    @Override
    public LinearLayout getErrorReloadLayout() {
        return linearErrorReload;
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
    public void onRefresh() {
        // Reloads with code 70001, a different code from the 70004 that lazyLoad uses for the
        // first load.
        presenter.loadData(70001);
    }

}
