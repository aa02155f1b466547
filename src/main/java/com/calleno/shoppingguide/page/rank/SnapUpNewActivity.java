/*
 * The rank screen that hosts SnapUpListFragment pages in a view pager with a custom tab strip.
 * onCreate looks up the pager and the floating position and back-to-top views. initView inflates
 * the tab strip into the bound tab container, reads the title extra and asks the presenter to
 * build the tabs. The list fragments reach the float-button views through the public getters here,
 * and the presenter reaches the pager and tabs through SnapUpActivityView.
 */
package com.calleno.shoppingguide.page.rank;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.dataoke.shoppingguide.app574088.R;
import com.calleno.shoppingguide.page.rank.presenter.SnapUpNewActivityPresenter;
import com.calleno.shoppingguide.page.rank.presenter.SnapUpNewActivityPresenterImpl;
import com.calleno.shoppingguide.ui.activity.base.BaseActivity;
import com.calleno.shoppingguide.ui.widget.HackyViewPager;
import com.calleno.shoppingguide.ui.widget.tablayout.CustomTabLayout;
import com.calleno.shoppingguide.util.PageStatUtil;

public class SnapUpNewActivity extends BaseActivity implements SnapUpActivityView {

    @Bind(R.id.linear_snap_up_back)
    LinearLayout linear_snap_up_back;
    @Bind(R.id.tv_snap_up_new_title)
    TextView tv_snap_up_new_title;
    @Bind(R.id.img_snap_up_new_title)
    ImageView img_snap_up_new_title;
    @Bind(R.id.tab)
    FrameLayout tab;
    public HackyViewPager viewPager;
    private CustomTabLayout tabLayout;
    /**
     * Replaced in initView by the intent_title extra, which is null if the intent lacks it.
     */
    private String title = "Title";
    private SnapUpNewActivityPresenter presenter;

    /**
     * This activity's float-button views, set in onCreate and read by its list pages.
     */
    private TextView currentNumText;
    private TextView totalNumText;
    private LinearLayout floatBtnNumLayout;
    private LinearLayout floatBtnToTopLayout;
    private RelativeLayout floatBtnLayout;

    public RelativeLayout getFloatBtnLayout() { return floatBtnLayout;}

    public LinearLayout getFloatBtnNumLayout() {return floatBtnNumLayout;}

    public TextView getCurrentNumText() {return currentNumText;}

    public TextView getTotalNumText() {return totalNumText;}

    public LinearLayout getFloatBtnToTopLayout() {return floatBtnToTopLayout;}

    @Override
    public BaseActivity getBaseActivity() {
        return this;
    }
    @Override
    public void initView(Bundle savedInstanceState) {
        // Inflated with attachToRoot false and added by hand, so the tab strip is found afterwards
        // by id inside the tab container.
        View view = LayoutInflater.from(getApplicationContext()).inflate(R.layout.layout_indicator_custom_tab_snap_up, tab, false);
        tab.addView(view);
        // tabLayout is set before presenter.initTabs, so getTabLayout no longer returns null by
        // the time the tabs are built.
        tabLayout = (CustomTabLayout) tab.findViewById(R.id.custom_smart_text_tab);
        tabLayout.setTabTextSize(15.0F, 15.0F);
        title = intent.getStringExtra("intent_title");
        presenter.initTabs();
        // The activity itself is the click listener, and onClick only reacts to the back button
        // id.
        linear_snap_up_back.setOnClickListener(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // These lookups run after super.onCreate. Until they do, the getters used by the list
        // fragments return null.
        viewPager = (HackyViewPager) findViewById(R.id.viewpager);
        currentNumText = (TextView) findViewById(R.id.tv_float_btn_num_current);
        totalNumText = (TextView) findViewById(R.id.tv_float_btn_num_total);
        floatBtnNumLayout = (LinearLayout) findViewById(R.id.linear_float_btn_num);
        floatBtnToTopLayout = (LinearLayout) findViewById(R.id.linear_float_btn_to_top);
        floatBtnLayout = (RelativeLayout) findViewById(R.id.relative_float_btn);

    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Records a page view on each resume, with the same label the list fragment uses in
        // onVisible.
        PageStatUtil.recordPage(getApplicationContext(),"榜单");
    }

    @Override
    public HackyViewPager getViewPager() {
        return viewPager;
    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_snap_up_new;
    }

    @Override
    public void initPresenter() {
        presenter = new SnapUpNewActivityPresenterImpl(this);
    }

    @Override
    public CustomTabLayout getTabLayout() {
        return tabLayout;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initListener() {

    }

    /**
     * Button点击事件回调
     */
    public void closeActivity() {
        finish();
    }

    @Override
    public void onClick(View v) {
        // Any id other than the back button falls through and is ignored.
        switch (v.getId()) {
            case R.id.linear_snap_up_back:
                closeActivity();
                break;
        }
    }

}
