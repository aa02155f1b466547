/*
 * Base for pager pages whose visibility comes from setUserVisibleHint: a visible hint sets
 * isPageStarted and calls onVisible, and so lazyLoad, while a hidden hint calls onInvisible before
 * clearing isPageStarted. Hints that arrive before attach are only stored in isUserVisible and
 * replayed in onActivityCreated. onVisible runs on every turn to the page, so lazyLoad
 * implementations must cope with being called more than once.
 */
package com.calleno.shoppingguide.ui.fragment.base;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * A page inside a ViewPager. It is visible while setUserVisibleHint says so; onVisible then calls
 * lazyLoad, which subclasses run once their views are prepared. A page made visible before it is
 * attached gets its onVisible once its activity is created. isPageStarted holds from the page's
 * onVisible until after its onInvisible, so a page ends only what it started.
 */
public abstract class BaseFragment extends Fragment {

    protected View rootView;
    protected Activity mActivity;
    protected boolean isUserVisible;
    protected boolean isPrepared;
    protected boolean isPageStarted;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mActivity = getActivity();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initPresenter();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        initRootView(inflater, container, savedInstanceState);
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cleared along with the view, so code that checks isPrepared treats the page as
        // unprepared until the flag is set again.
        isPrepared = false;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        isUserVisible = isVisibleToUser;
        // Before attach mActivity is still null, so only the hint is stored, and onActivityCreated
        // acts on it.
        if (mActivity == null) {
            return;
        }
        if (isVisibleToUser) {
            isPageStarted = true;
            onVisible();
        } else {
            onInvisible();
            isPageStarted = false;
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Replays a stored visible hint once the activity exists.
        if (isUserVisible) {
            isPageStarted = true;
            onVisible();
        }
    }

    protected void onVisible() {
        lazyLoad();
    }

    protected void onInvisible() {
    }

    protected abstract void lazyLoad();

    protected abstract void initRootView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState);

    protected abstract void initView();

    public abstract void initPresenter();
}
