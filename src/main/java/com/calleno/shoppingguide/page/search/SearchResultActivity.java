/*
 * Takes the keyword from its intent, shows it as the title and loads the goods for it into a
 * GoodsListAdapter in a vertical list. The title and the request path come from two protected
 * methods, so a subclass can list other goods through the same loading, empty and error layouts.
 * The back row finishes, and the error button retries the same load.
 */
package com.calleno.shoppingguide.page.search;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.calleno.shoppingguide.model.NormGoodsBean;
import com.calleno.shoppingguide.ui.activity.base.BaseActivity;
import com.calleno.shoppingguide.ui.adapter.GoodsListAdapter;
import com.calleno.shoppingguide.util.http.HttpUtil;
import com.calleno.shoppingguide.util.log.KeyboardUtil;
import com.calleno.shoppingguide.util.log.LogUtil;
import com.dataoke.shoppingguide.app574088.R;
import com.google.gson.reflect.TypeToken;

import java.util.List;

/**
 * The search results: the goods whose title holds the word, under a title bar with the word.
 */
public class SearchResultActivity extends BaseActivity {
    private GoodsListAdapter adapter;

    /** Hides the keyboard of the page that searches and opens the results for the word. */
    public static void open(Activity activity, View editText, String keyword) {
        KeyboardUtil.hideSoftInput(editText, 0);
        // The word travels as the "keyword" extra, which getListTitle reads back.
        activity.startActivity(new Intent(activity, SearchResultActivity.class).putExtra("keyword", keyword));
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_goods_list;
    }

    @Override
    public void initPresenter() {
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        ((TextView) findViewById(R.id.tv_goods_list_title)).setText(getListTitle());
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.recycler_goods_list);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new GoodsListAdapter();
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected void initData() {
        loadData();
    }

    @Override
    protected void initListener() {
        findViewById(R.id.linear_goods_list_back).setOnClickListener(this);
        findViewById(R.id.btn_error_reload).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.linear_goods_list_back) {
            finish();
        } else if (v.getId() == R.id.btn_error_reload) {
            loadData();
        }
    }

    protected String getListTitle() {
        // intent is an inherited field; the extra in it is set by open.
        return intent.getStringExtra("keyword");
    }

    /** The server's path of the goods to list; null when there are none to ask for. */
    protected String getListPath() {
        // Uri.encode keeps spaces and symbols in the word from breaking the query. This class
        // always returns a path, so the null case applies only to subclasses that return null.
        return "goods?keyword=" + Uri.encode(getListTitle());
    }

    private void loadData() {
        // A retry starts by hiding the error layout.
        findViewById(R.id.linear_error_reload).setVisibility(View.GONE);
        // With no path, nothing is requested and the empty layout shows directly.
        if (getListPath() == null) {
            findViewById(R.id.relative_empty_base).setVisibility(View.VISIBLE);
            return;
        }
        findViewById(R.id.linear_loading).setVisibility(View.VISIBLE);
        HttpUtil.get(this, getListPath(), new TypeToken<List<NormGoodsBean>>() {
        }.getType(), new HttpUtil.Callback<List<NormGoodsBean>>() {
            @Override
            public void onSuccess(List<NormGoodsBean> goodsList) {
                findViewById(R.id.linear_loading).setVisibility(View.GONE);
                adapter.setData(goodsList);
                // An empty result still clears the adapter's old list and shows the empty layout.
                findViewById(R.id.relative_empty_base).setVisibility(goodsList.isEmpty() ? View.VISIBLE : View.GONE);
            }

            @Override
            public void onFailure(Exception e) {
                LogUtil.error("SearchResultActivity-loadData-->" + e);
                findViewById(R.id.linear_loading).setVisibility(View.GONE);
                // On failure the error layout shows, and its button calls this method again
                // through onClick.
                findViewById(R.id.linear_error_reload).setVisibility(View.VISIBLE);
            }
        });
    }
}
