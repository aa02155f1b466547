/*
 * Shows one rush-buy round's goods list inside the ddq pager and leaves loading to a presenter it
 * hands its views to. newInstance stores the round in the arguments, initRootView inflates the
 * layout and reads the round back, and onCreateView binds the views. initView then sets up the
 * list and calls lazyLoad, which loads only once the page is both visible and prepared. Pull to
 * refresh reloads through the presenter, and a touch listener expands the parent's app bar on
 * downward drags while holding off refresh. Several getters forward views owned by
 * IndexDdqNewFragment.
 */
package com.calleno.shoppingguide.page.index.ddq;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.MotionEvent;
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
import com.calleno.shoppingguide.model.RushBuyRoundBean;
import com.calleno.shoppingguide.page.index.ddq.presenter.IndexDdqListPresenterImpl;
import com.calleno.shoppingguide.page.index.ddq.presenter.IndexDdqListPresenter;
import com.calleno.shoppingguide.ui.fragment.base.BaseFragment;
import com.calleno.shoppingguide.ui.widget.recycler.BetterRecyclerView;
import com.calleno.shoppingguide.util.PageStatUtil;
import com.calleno.shoppingguide.util.log.LogUtil;
import com.calleno.shoppingguide.util.recycler.SpaceItemDecoration;

public class IndexDdqNewListFragment extends BaseFragment
        implements OnRefreshListener,
        OnItemClickListener,
        IndexDdqListView {


    /**
     * 判断当前列表fragment是否可见
     */
    public static int visibleFlag = 0;

    /**
     * These fields are assigned by the generated ViewBinder and are package-private so it can set
     * them; they are null outside onCreateView through onDestroyView.
     */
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

    /**
     * Replaced in initRootView by the argument bean; it becomes null if the arguments lack the
     * "rushBuyRound" entry.
     */
    private RushBuyRoundBean roundBean = new RushBuyRoundBean();
    private IndexDdqListPresenter presenter;
    /**
     * Created in initView; lazyLoad reads the first visible row from it when the page is shown
     * again.
     */
    private LinearLayoutManager layoutManager;
    private int loadOffset = 0;
    /**
     * Raw screen coordinates of the previous move event, used to get each move's delta; only
     * ACTION_MOVE updates them.
     */
    int lastTouchX = 0;
    int lastTouchY = 0;

    /**
     * The key "rushBuyRound" must match the key read back in initRootView.
     */
    public static IndexDdqNewListFragment newInstance(RushBuyRoundBean rushBuyRoundBean) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("rushBuyRound", rushBuyRoundBean);
        IndexDdqNewListFragment fragment = new IndexDdqNewListFragment();
        fragment.setArguments(bundle);
        return fragment;
    }


    @Override
    protected void initRootView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_index_ddq_new_list, container, false);
        // The arguments set by newInstance must be present here, since getArguments() is
        // dereferenced directly.
        roundBean = (RushBuyRoundBean) getArguments().getSerializable("rushBuyRound");
    }


    @Override
    protected void initView() {
        // Tells RecyclerView that adapter changes don't alter its own size, so it can skip
        // measuring itself again on them.
        recyclerGoodsList.setHasFixedSize(true);
        layoutManager = new LinearLayoutManager(mActivity, LinearLayoutManager.VERTICAL, false);
        recyclerGoodsList.setLayoutManager(layoutManager);
        recyclerGoodsList.addItemDecoration(new SpaceItemDecoration(getActivity().getApplicationContext(), 10018, 15));
        // isPrepared is set before lazyLoad, so if the page is already visible this call performs
        // the first load; otherwise the load waits until the page becomes visible.
        isPrepared = true;
        lazyLoad();
        mSwipeToLoadLayout.setOnRefreshListener(this);

        // Returning false leaves every event to SwipeToLoadLayout's own handling; this listener
        // only observes moves.
        mSwipeToLoadLayout.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                int currentX = (int) event.getRawX();
                int currentY = (int) event.getRawY();
                switch (event.getAction()) {
                    case MotionEvent.ACTION_MOVE:

                        // Screen y grows downward, so lastTouchY 400 and currentY 420 give offsetY
                        // 20, a downward drag.
                        int offsetX = currentX - lastTouchX;
                        int offsetY = currentY - lastTouchY;

                        //记录本次滑动的位置
                        lastTouchX = currentX;
                        lastTouchY = currentY;

                        // On a downward drag with IndexDdqNewFragment.appBarOffset below 0, the
                        // app bar is expanded and refresh is turned off, so the drag opens the bar
                        // instead of starting a refresh. Upward or zero moves leave the refresh
                        // state as it was.
                        if (offsetY > 0) {
                            if (IndexDdqNewFragment.appBarOffset < 0) {
                                IndexDdqNewFragment.appBarLayout.setExpanded(true, true);
                                mSwipeToLoadLayout.setRefreshEnabled(false);
                            } else {
                                // Only a downward drag with appBarOffset at 0 or above turns
                                // refresh back on.
                                mSwipeToLoadLayout.setRefreshEnabled(true);
                            }
                        }

                        LogUtil.log("IndexDdqNewListFragment--mSwipeToLoadLayout-offsetY-->" + offsetY);
                        break;
                }
                return false;
            }
        });
    }


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

    }

    /**
     * visibleFlag is static, so with several list pages alive it reflects whichever instance last
     * resumed or paused.
     */
    @Override
    public void onResume() {
        super.onResume();
        visibleFlag = 1;
    }

    @Override
    public void onPause() {
        super.onPause();
        visibleFlag = 0;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = super.onCreateView(inflater, container, savedInstanceState);

        // The @Bind fields stay null until this call, and onDestroyView() sets them back to null.
        ButterKnife.bind(this, view);

        return view;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }


    @Override
    public void initPresenter() {
        // lazyLoad and onRefresh use presenter without a null check, so this must run
        // before either of them.
        presenter = new IndexDdqListPresenterImpl(this);
    }

    /**
     * 可见且视图已准备好时加载数据
     */
    @Override
    protected void lazyLoad() {
        // Loads only when both the visible flag and the prepared flag are set. Whichever of
        // visibility and initView comes last triggers the load.
        if (isUserVisible && isPrepared) {
            // Reset to 1 on every load attempt, then replaced by the first visible row when an
            // adapter already exists.
            presenter.setCurrentPosition(1);
            // No adapter means this list has not loaded yet, so this branch starts the first load;
            // otherwise the page is being shown again and only the scroll position is passed to
            // the presenter.
            if (recyclerGoodsList.getAdapter() == null) {
                // The first load is skipped while mActivity is null, and a later lazyLoad with an
                // activity will start it.
                if (mActivity != null) {
                    presenter.init();
                    // 首次加载
                    presenter.loadData(70004);
                }
            } else {
                presenter.setCurrentPosition(layoutManager.findFirstVisibleItemPosition());
            }
        }
    }

    @Override
    protected void onInvisible() {
        super.onInvisible();

        if (isUserVisible && roundBean.getRound_show() != null) {
        }
    }

    @Override
    protected void onVisible() {
        super.onVisible();
        // Records a page statistic only when the round has a show value; a null getRound_show()
        // skips it.
        if (isUserVisible && roundBean.getRound_show() != null) {
            PageStatUtil.recordPage(getContext(), "\u549a\u549a\u62a2");
        }
    }

    /**
     * 获取当前宿主Activity
     */
    @Override
    public Activity getHostActivity() {
        return mActivity;
    }

    /**
     * 获取列表
     */
    @Override
    public BetterRecyclerView getRecyclerView() {
        return recyclerGoodsList;
    }

    /**
     * 获取当前场次
     */
    @Override
    public RushBuyRoundBean getRoundBean() {
        return roundBean;
    }

    /**
     * 获取刷新组件
     */
    @Override
    public SwipeToLoadLayout getSwipeLayout() {
        return mSwipeToLoadLayout;
    }

    /**
     * 获取布局管理器
     */
    @Override
    public LinearLayoutManager getLayoutManager() {
        return layoutManager;
    }

    /**
     * 获取空视图
     */
    @Override
    public RelativeLayout getEmptyLayout() {
        return relativeEmptyBase;
    }

    @Override
    public RelativeLayout getParentFloatBtn() {
        // Forwarded from static accessors of IndexDdqNewFragment rather than views of this
        // fragment.
        return IndexDdqNewFragment.getFloatBtn();
    }

    @Override
    public LinearLayout getParentFloatBtnNumLayout() {
        return IndexDdqNewFragment.getFloatBtnNumLayout();
    }

    @Override
    public LinearLayout getParentFloatBtnToTop() {
        return IndexDdqNewFragment.getFloatBtnToTop();
    }

    @Override
    public CoordinatorLayout getCoordinatorLayout() {
        return IndexDdqNewFragment.getCoordinatorLayout();
    }


    @Override
    public AppBarLayout getAppBarLayout() {
        return IndexDdqNewFragment.getAppBarLayout();
    }


    /**
     * 获取错误视图
     */
    @Override
    public LinearLayout getErrorLayout() {
        return linearErrorReload;
    }

    /**
     * 获取加载视图
     */
    @Override
    public LinearLayout getLoadingLayout() {
        return linearLoading;
    }

    /**
     * 获取重新加载的按钮
     */
    @Override
    public Button getReloadButton() {
        return btnErrorReload;
    }


    @Override
    public void onItemClick(int position) {

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After unbind, getRecyclerView, getSwipeLayout and the other bound getters return null
        // until the view is created again.
        ButterKnife.unbind(this);
    }

    @Override
    public void onRefresh() {
        // Uses a different load code from the first load in lazyLoad; the presenter must already
        // exist, as initPresenter notes.
        presenter.loadData(70001);
    }
}
