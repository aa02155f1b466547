/*
 * Base for fragments that are switched by show and hide rather than by a pager. Visibility comes
 * from isHidden when the view is made and from onHiddenChanged later, and each change to visible
 * sets isPageStarted and calls onVisible, which calls lazyLoad. onCreate calls initPresenter
 * before any view exists, and onCreateView expects inflateView to have set rootView before binding
 * it.
 */
package com.calleno.shoppingguide.ui.fragment.base;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

/**
 * A tab of the start activity, which shows one tab and hides the others. The tab is visible while
 * shown: onVisible calls lazyLoad, which subclasses run once their views are prepared and bound;
 * isPageStarted holds from onVisible until after onInvisible. activity is the host, set on attach.
 */
public abstract class BaseChildFragment extends Fragment {

    protected Activity activity;
    protected View rootView;
    protected boolean isVisibleToUser;
    protected boolean isPrepared;
    protected boolean isPageStarted;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        activity = getActivity();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initPresenter();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A tab created while hidden starts invisible, so it loads only when it is first shown.
        isVisibleToUser = !isHidden();
        inflateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView();
        // First show of a tab that was visible when created; this runs after initView, so lazyLoad
        // finds the views ready.
        if (isVisibleToUser) {
            isPageStarted = true;
            onVisible();
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        isVisibleToUser = !hidden;
        // onInvisible runs while isPageStarted is still true, and the flag is cleared only
        // afterwards, so subclasses can end what they started.
        if (hidden) {
            onInvisible();
            isPageStarted = false;
        } else {
            isPageStarted = true;
            onVisible();
        }
    }

    protected void onVisible() {
        lazyLoad();
    }

    protected void onInvisible() {
    }

    protected void lazyLoad() {
    }

    protected abstract void inflateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState);

    protected abstract void initView();

    public abstract void initPresenter();
}
