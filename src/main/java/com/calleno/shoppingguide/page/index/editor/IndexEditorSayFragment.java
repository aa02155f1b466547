/*
 * Shows a web page under a fixed title inside a pull-to-refresh layout and hands the loading work
 * to an EditorSayPresenter. inflateView builds the layout and grabs the web view. initView sets
 * the title, registers this fragment for refresh and asks the presenter to init and load, and a
 * later swipe calls presenter.refresh. onVisible and onInvisible report page start and end to
 * StatService and resume or pause the web view.
 */
package com.calleno.shoppingguide.page.index.editor;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.baidu.mobstat.StatService;
import com.dataoke.shoppingguide.app574088.R;
import com.calleno.shoppingguide.page.index.editor.presenter.EditorSayPresenter;
import com.calleno.shoppingguide.page.index.editor.presenter.EditorSayPresenterImpl;
import com.calleno.shoppingguide.ui.fragment.base.BaseChildFragment;
import com.calleno.shoppingguide.util.log.LogUtil;
import com.xckj.stat.sdk.b.i;

import im.delight.android.webview.AdvancedWebView;

public class IndexEditorSayFragment extends BaseChildFragment implements View.OnClickListener, OnRefreshListener,
        EditorSayView {

    @Bind(R.id.swipeToLoadLayout)
    SwipeToLoadLayout mSwipeToLoadLayout;
    @Bind(R.id.progress_webview_editor_say)
    ProgressBar progressBarWeb;
    /**
     * This instance's web view, set by each inflateView.
     */
    AdvancedWebView webView;
    /**
     * The only presenter; it receives this fragment in its constructor.
     */
    private EditorSayPresenter presenter;
    @Bind(R.id.index_editor_tv_title)
    TextView tvWebTitle;
    @Bind(R.id.image_error_reminder)
    ImageView imageErrorReminder;
    @Bind(R.id.tv_error_reminder)
    TextView tvErrorReminder;
    @Bind(R.id.btn_error_reload)
    Button btnErrorReload;
    @Bind(R.id.linear_error_reload)
    LinearLayout linearErrorReload;

    /**
     * The tag is stored in the arguments bundle under the key "tag", which keeps it when the
     * system recreates the fragment.
     */
    public static IndexEditorSayFragment newInstance(String tag) {
        Bundle args = new Bundle();
        args.putString("tag", tag);
        IndexEditorSayFragment fragment = new IndexEditorSayFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public LinearLayout getLinearErrorReload() {
        return linearErrorReload;
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void initPresenter() {
        presenter = new EditorSayPresenterImpl(this);
    }

    @Override
    protected void lazyLoad() {
        if (!isVisibleToUser || isPrepared) {
            return;
        }
    }

    @Override
    protected void onVisible() {
        super.onVisible();
        // This page name must match the one given to onPageEnd in onInvisible so the two calls pair
        // up.
        StatService.onPageStart(getActivity().getApplicationContext(), "小编说");
        i.b(getClass().getSimpleName() + "_小编说");
        // webView is null until inflateView runs, so a visibility change before that skips the
        // resume.
        if (webView != null) {
            webView.onResume();
        }
    }

    @Override
    protected void onInvisible() {
        super.onInvisible();
        // Any exception, such as a NullPointerException from getActivity once the fragment is
        // detached, is logged instead of thrown; an exception from onPageEnd also skips the web
        // view pause.
        try {
            StatService.onPageEnd(getActivity(), "小编说");
            i.d();
            if (webView != null) {
                webView.onPause();
            }
        } catch (Exception e) {
            LogUtil.error("IndexEditorSayFragment-->" + e.toString());
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    protected void initView() {
        // tvWebTitle and mSwipeToLoadLayout must already be bound when this runs, or these lines
        // throw NullPointerException.
        tvWebTitle.setText("小编说");
        // Registers this fragment so that a pull on the layout calls onRefresh, which forwards to
        // presenter.refresh.
        mSwipeToLoadLayout.setOnRefreshListener(this);
        // init is called before load, and both use presenter, which is null unless initPresenter
        // ran first.
        presenter.init();
        presenter.load();
    }

    @Override
    public Activity getHostActivity() {
        return activity;
    }

    @Override
    protected void inflateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false, so the view comes back unattached and container only supplies
        // layout parameters.
        rootView = inflater.inflate(R.layout.fragment_index_editor_say, container, false);
        // Looked up by hand from rootView rather than bound; the cast fails if the swipe_target
        // view is not an AdvancedWebView.
        webView = (AdvancedWebView) rootView.findViewById(R.id.swipe_target);
        // isPrepared is set before the call, so lazyLoad always returns at its first check
        // here.
        isPrepared = true;
        lazyLoad();
    }

    @Override
    public SwipeToLoadLayout getSwipeToLoadLayout() {
        return mSwipeToLoadLayout;
    }

    /**
     * Returns null if called before inflateView has run.
     */
    @Override
    public AdvancedWebView getWebView() {
        return webView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Only the @Bind fields are cleared; webView keeps its reference until the next inflate.
        ButterKnife.unbind(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        }
    }

    @Override
    public void onRefresh() {
        presenter.refresh();
    }

    /**
     * Returns null after onDestroyView, because unbind clears the bound fields.
     */
    @Override
    public ProgressBar getProgressBar() {
        return progressBarWeb;
    }

    @Override
    public Button getReloadButton() {
        return btnErrorReload;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
