/*
 * Shows the sign-out row only while LoginStateUtil reports a signed-in user, and handles both rows
 * in one click listener. Every click closes the screen; a click on the sign-out row first clears
 * the stored user.
 */
package com.calleno.shoppingguide.page.personal.setting;

import android.os.Bundle;
import android.view.View;

import com.calleno.shoppingguide.ui.activity.base.BaseActivity;
import com.calleno.shoppingguide.util.log.LoginStateUtil;
import com.dataoke.shoppingguide.app574088.R;

/**
 * Settings: signing out clears the signed-in user and closes.
 */
public class UserSettingActivity extends BaseActivity {

    @Override
    public int getLayoutId() {
        return R.layout.activity_user_setting;
    }

    @Override
    public void initPresenter() {
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // The login state is read once here, so the row reflects the state when the screen was
        // created.
        findViewById(R.id.linear_setting_logout).setVisibility(LoginStateUtil.isLoggedIn(this) ? View.VISIBLE : View.GONE);
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initListener() {
        findViewById(R.id.linear_setting_back).setOnClickListener(this);
        findViewById(R.id.linear_setting_logout).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.linear_setting_logout) {
            LoginStateUtil.logout(this);
        }
        finish();
    }
}
