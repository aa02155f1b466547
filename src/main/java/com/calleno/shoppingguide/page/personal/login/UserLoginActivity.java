/*
 * Reads the typed name when the login button is clicked, trims it and sends it as a URL-encoded
 * query to the server's login path. On success the name and avatar from the server's reply, not
 * the typed text, are stored through LoginStateUtil before the activity finishes. A failure only
 * shows a toast and keeps the screen open. The activity is the click listener for both of its
 * buttons.
 */
package com.calleno.shoppingguide.page.personal.login;

import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.calleno.shoppingguide.ui.activity.base.BaseActivity;
import com.calleno.shoppingguide.util.http.HttpUtil;
import com.calleno.shoppingguide.util.log.LoginStateUtil;
import com.dataoke.shoppingguide.app574088.R;
import com.google.gson.JsonObject;

/**
 * Sign-in: a user name against the server's sign-in; on success the user is kept and the screen
 * closes.
 */
public class UserLoginActivity extends BaseActivity {

    @Override
    public int getLayoutId() {
        return R.layout.activity_user_login;
    }

    @Override
    public void initPresenter() {
    }

    @Override
    public void initView(Bundle savedInstanceState) {
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initListener() {
        findViewById(R.id.linear_login_back).setOnClickListener(this);
        findViewById(R.id.btn_login).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Any other click, which here is the back row, closes the screen without signing in.
        if (v.getId() == R.id.btn_login) {
            login(((EditText) findViewById(R.id.edt_login_name)).getText().toString().trim());
        } else {
            finish();
        }
    }

    private void login(String name) {
        // Because the name was trimmed first, a name of only spaces is also refused, and no
        // request is sent.
        if (name.isEmpty()) {
            Toast.makeText(this, R.string.login_name_empty, Toast.LENGTH_SHORT).show();
            return;
        }
        HttpUtil.get(this, "login?name=" + Uri.encode(name), JsonObject.class, new HttpUtil.Callback<JsonObject>() {
            @Override
            public void onSuccess(JsonObject user) {
                LoginStateUtil.saveUser(UserLoginActivity.this, user.get("name").getAsString(), user.get("avatar").getAsString());
                finish();
            }

            @Override
            public void onFailure(Exception e) {
                Toast.makeText(UserLoginActivity.this, R.string.error_network, Toast.LENGTH_SHORT).show();
            }
        });
    }
}
