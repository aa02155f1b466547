/*
 * Base for the app's activities: onCreate inflates the subclass layout, binds the views, stores
 * the launch intent and then calls the four init hooks, so each hook can rely on bound views and a
 * set intent; onDestroy unbinds the views again.
 */
package com.calleno.shoppingguide.ui.activity.base;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import butterknife.ButterKnife;

/**
 * Sets the layout from getLayoutId, binds the views, keeps the intent, then runs the init hooks in
 * order: presenter, views, data, listeners.
 */
public abstract class BaseActivity extends AppCompatActivity implements View.OnClickListener {

    protected Intent intent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
        ButterKnife.bind(this);
        intent = getIntent();
        initPresenter();
        initView(savedInstanceState);
        initData();
        initListener();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ButterKnife.unbind(this);
    }

    /**
     * Empty by default; subclasses that register this activity as a click listener override it.
     */
    @Override
    public void onClick(View v) {
    }

    public abstract int getLayoutId();

    public abstract void initPresenter();

    public abstract void initView(Bundle savedInstanceState);

    protected abstract void initData();

    protected abstract void initListener();
}
