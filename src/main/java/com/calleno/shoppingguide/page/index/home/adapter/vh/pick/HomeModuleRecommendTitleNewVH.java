/*
 * Shows the title row of a home-page recommend module, with a "total saved" figure under it. bind
 * stores the module bean, reads its module info and the total string, and then runs two steps in
 * order. First the title row is shown or hidden and its margins are set from the module info. Then
 * the total is written as text and animated. The views are filled by ButterKnife in the
 * constructor, so the layout passed in must contain all four ids.
 */
package com.calleno.shoppingguide.page.index.home.adapter.vh.pick;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.dataoke.shoppingguide.app574088.R;
import com.calleno.shoppingguide.page.index.home.bean.HomePageModulesInfoBean;
import com.calleno.shoppingguide.page.index.home.bean.HomePageModulesListBean;
import com.calleno.shoppingguide.util.NumberAnimator;
import com.calleno.shoppingguide.util.format.PriceFormatter;
import com.calleno.shoppingguide.util.log.DimenUtil;
import com.calleno.shoppingguide.util.log.LogUtil;

/**
 * 描述：首页标题
 */

public final class HomeModuleRecommendTitleNewVH extends RecyclerView.ViewHolder
        implements View.OnClickListener {
    /**
     * The Activity supplies the application context; the two are stored separately.
     */
    private Activity activity;
    private Context context;
    private HomePageModulesListBean listBean;
    private HomePageModulesInfoBean moduleInfo;
    @Bind(R.id.linear_home_modules_recommend_title_base)
    LinearLayout linear_home_modules_recommend_title_base;
    @Bind(R.id.tv_home_modules_recommend_title)
    TextView tv_home_modules_recommend_title;
    @Bind(R.id.tv_modules_home_recommend_title_total_hold)
    TextView tv_modules_home_recommend_title_total_hold;
    @Bind(R.id.tv_modules_home_recommend_title_total)
    TextView tv_modules_home_recommend_title_total;
    /**
     * bind replaces this before animateTotalMoney reads it.
     */
    private String totalText = "2048";

    public HomeModuleRecommendTitleNewVH(View itemView, Activity activity) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        this.context = activity.getApplicationContext();
        this.activity = activity;
    }

    /**
     * 设置总节省并播放数字动画
     */
    private void animateTotalMoney() {
        LogUtil.debug("HomeModuleRecommendTitleNewVH--setTotalMoney-NumAnim-totalStr-->" + totalText);
        // Writes the raw string first, so it stays on screen if parsing below fails.
        tv_modules_home_recommend_title_total_hold.setText(totalText);
        try {
            // Any parse failure is swallowed by the empty catch, including NumberFormatException
            // for "abc" or a NullPointerException for null. In that case the hold view keeps the
            // raw text and no animation runs.
            float totalFloat = Float.parseFloat(totalText);
            // For "12.5" the hold view gets PriceFormatter.format(12.5f), and the total view is
            // animated toward 12.5 with 350L passed as the duration.
            tv_modules_home_recommend_title_total_hold.setText(PriceFormatter.format(totalFloat));
            NumberAnimator.animate(tv_modules_home_recommend_title_total, totalFloat, 350L);
        } catch (Throwable e) {
        }
    }

    /**
     * 绑定数据
     *
     * @param recommendBean 模块数据
     * @param totalMoney    总节省
     */
    public void bind(HomePageModulesListBean recommendBean, String totalMoney) {
        this.listBean = recommendBean;
        // recommendBean must not be null because it is dereferenced here; a null module info is
        // allowed and only skips the title step.
        moduleInfo = listBean.getModule_info();
        totalText = totalMoney;
        //标题数据
        bindTitleInfo();
        //总节省
        refreshTotal();

    }

    /**
     * 绑定标题数据
     */
    private void bindTitleInfo() {
        if (moduleInfo != null) {
            int titleVisible = moduleInfo.getTitle_visible();
            // Only a title_visible of exactly 1 shows the row; any other value, 0 included, sets
            // it to GONE.
            if (titleVisible == 1) {
                linear_home_modules_recommend_title_base.setVisibility(View.VISIBLE);
                String titleStr = moduleInfo.getTitle();

                // An empty title leaves whatever text the view held before, which may come from an
                // earlier bind of this recycled holder.
                if (!TextUtils.isEmpty(titleStr)) {
                    tv_home_modules_recommend_title.setText(titleStr);
                }

                // The cast requires the row's parent to hand out LinearLayout.LayoutParams; any
                // other parent throws ClassCastException.
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) linear_home_modules_recommend_title_base.getLayoutParams();
                // Height is always 50 dp and width matches the parent, whatever the module data
                // says.
                layoutParams.height = DimenUtil.dpToPx(50.0);
                layoutParams.width = LinearLayout.LayoutParams.MATCH_PARENT;
                //上边距
                int top = moduleInfo.getMargin_top();
                int topFinal = DimenUtil.dpToPx(top);
                //下边距
                int bottom = moduleInfo.getMargin_bottom();
                int bottomFinal = DimenUtil.dpToPx(bottom);
                // Horizontal margins are forced to 0; only the top and bottom margins come from
                // the module, converted from dp to pixels.
                layoutParams.setMargins(0, topFinal, 0, bottomFinal);
                linear_home_modules_recommend_title_base.setLayoutParams(layoutParams);
            } else {
                linear_home_modules_recommend_title_base.setVisibility(View.GONE);
            }

        }
    }


    /**
     * 设置总节省
     */
    private void refreshTotal() {
        // Exists only as a named step of bind; it just delegates to the animation.
        animateTotalMoney();
    }

    @Override
    public void onClick(View view) {
    }
}
