package com.calleno.shoppingguide.page.footprint;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.calleno.shoppingguide.model.NormGoodsBean;
import com.calleno.shoppingguide.ui.activity.base.BaseActivity;
import com.calleno.shoppingguide.ui.adapter.GoodsListAdapter;
import com.calleno.shoppingguide.util.http.HttpUtil;
import com.calleno.shoppingguide.util.intent.GoodsDetailLauncher;
import com.calleno.shoppingguide.util.log.LogUtil;
import com.dataoke.shoppingguide.app574088.R;
import com.google.gson.reflect.TypeToken;

import java.util.List;

/**
 * The footprint: the goods opened before, newest first.
 */
public class BrowseGoodsActivity extends BaseActivity {
    private final GoodsListAdapter adapter = new GoodsListAdapter();

    @Override
    public int getLayoutId() {
        return R.layout.activity_goods_list;
    }

    @Override
    public void initPresenter() {
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        ((TextView) findViewById(R.id.tv_goods_list_title)).setText(R.string.footprint_title);
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.recycler_goods_list);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected void initData() {
        List<String> ids = GoodsDetailLauncher.getBrowsedIds(this);
        if (ids.isEmpty()) {
            findViewById(R.id.relative_empty_base).setVisibility(View.VISIBLE);
            return;
        }
        HttpUtil.get(this, "goods?ids=" + TextUtils.join(",", ids), new TypeToken<List<NormGoodsBean>>() {
        }.getType(), new HttpUtil.Callback<List<NormGoodsBean>>() {
            @Override
            public void onSuccess(List<NormGoodsBean> goodsList) {
                adapter.setData(goodsList);
            }

            @Override
            public void onFailure(Exception e) {
                LogUtil.error("BrowseGoodsActivity-initData-->" + e);
                findViewById(R.id.linear_error_reload).setVisibility(View.VISIBLE);
            }
        });
    }

    @Override
    protected void initListener() {
        findViewById(R.id.linear_goods_list_back).setOnClickListener(this);
        findViewById(R.id.btn_error_reload).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn_error_reload) {
            findViewById(R.id.linear_error_reload).setVisibility(View.GONE);
            initData();
        } else {
            finish();
        }
    }
}
