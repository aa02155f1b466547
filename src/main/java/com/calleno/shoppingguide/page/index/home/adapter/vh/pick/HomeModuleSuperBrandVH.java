/*
 * Renders a super-brand card on the home page. bind stores the module bean and then calls
 * setSuperBrandInfo, which sets the card's margins, fills its background from an image or a color,
 * loads a rounded store logo, and then uses only the first data entry. From that entry it styles
 * the title and subtitle and fills a horizontal goods list. The gradient text colors need the
 * measured view width, so they are applied in one-shot global-layout listeners after layout. The
 * goods RecyclerView keeps its adapter and spacing decoration across rebinds of this recycled
 * holder, and a tap on an item can open a goods detail page.
 */
package com.calleno.shoppingguide.page.index.home.adapter.vh.pick;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Shader;
import android.graphics.drawable.GradientDrawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.ViewTarget;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.dataoke.shoppingguide.app574088.R;
import com.calleno.shoppingguide.model.IntentGoodsDetailBean;
import com.calleno.shoppingguide.page.index.home.adapter.RecHomePickSuperBrandGoodsAdapter;
import com.calleno.shoppingguide.page.index.home.bean.HomePageModulesDataBean;
import com.calleno.shoppingguide.page.index.home.bean.HomePageModulesInfoBean;
import com.calleno.shoppingguide.page.index.home.bean.HomePageModulesListBean;
import com.calleno.shoppingguide.util.intent.GoodsDetailLauncher;
import com.calleno.shoppingguide.util.log.DimenUtil;
import com.calleno.shoppingguide.util.log.LogUtil;
import com.calleno.shoppingguide.util.picload.ImageLoader;
import com.calleno.shoppingguide.util.picload.glide.GlideRoundTransform;
import com.calleno.shoppingguide.util.recycler.SpaceItemDecoration;

import java.util.List;

/**
 * 描述：首页
 */
public final class HomeModuleSuperBrandVH extends RecyclerView.ViewHolder
        implements View.OnClickListener {
    /**
     * The Activity builds the list's layout manager and adapter and starts the detail page.
     * context is the application context, used for Glide, resources and the decoration.
     */
    private Activity activity;
    private Context context;
    private HomePageModulesListBean listBean;
    private HomePageModulesInfoBean moduleInfo;
    /**
     * Only element 0 of this list is ever read.
     */
    private List<HomePageModulesDataBean> moduleData;
    @Bind(R.id.linear_home_modules_super_brand_base)
    LinearLayout linear_home_modules_super_brand_base;

    @Bind(R.id.linear_super_brand_bac)
    LinearLayout linear_super_brand_bac;
    @Bind(R.id.img_super_brand_bac)
    ImageView img_super_brand_bac;
    @Bind(R.id.img_super_brand_store_icon)
    ImageView img_super_brand_store_icon;
    @Bind(R.id.tv_super_brand_title)
    TextView tv_super_brand_title;
    @Bind(R.id.tv_super_brand_subtitle)
    TextView tv_super_brand_subtitle;
    @Bind(R.id.linear_super_brand_goods_rec_base)
    LinearLayout linear_super_brand_goods_rec_base;

    @Bind(R.id.recycler_super_bran_goods)
    RecyclerView recycler_super_bran_goods;
    private LinearLayoutManager layoutManager;
    /**
     * Created on the first non-empty goods list, then reused; later binds pass new lists to
     * updateData instead of replacing it.
     */
    private RecHomePickSuperBrandGoodsAdapter goodsAdapter;
    /**
     * A single instance, so setGoodsData can remove and re-add the same object.
     */
    private SpaceItemDecoration spaceDecoration;

    public HomeModuleSuperBrandVH(View itemView, Activity activity) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        this.context = activity.getApplicationContext();
        this.activity = activity;
        // Built once, with 10021 and 5 passed to SpaceItemDecoration as they stand.
        spaceDecoration = new SpaceItemDecoration(context, 10021, 5);
    }

    /**
     * 设置Title样式
     */
    private void setTitleStyle(final HomePageModulesDataBean mData, final TextView tvTitle) {
        // A null title bean leaves the title's text, paint and background as an earlier bind left
        // them.
        final HomePageModulesDataBean.TitleBean titleBean = mData.getTitle();

        if (titleBean != null) {
            final String textStr = titleBean.getText();
            tvTitle.setText(textStr);
            // Before layout getWidth() returns 0, which would give a zero-length gradient, so the
            // color work waits until the view has been measured.
            tvTitle.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    // Removing itself first makes each listener run once; every bind registers a
                    // fresh one.
                    tvTitle.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                    int srcWidth = tvTitle.getWidth();
                    LogUtil.debug("HomeModuleSuperBrandVH---tvTitle-width-->" + srcWidth);
                    String start = titleBean.getColor_start();
                    if (!TextUtils.isEmpty(start)) {
                        try {
                            // Color.parseColor throws IllegalArgumentException on a bad string;
                            // the catch below logs it and leaves the text colors as they were.
                            int startInt = Color.parseColor(start);
                            String end = titleBean.getColor_end();
                            if (!TextUtils.isEmpty(end)) {
                                int endInt = Color.parseColor(end);
                                // With a width of 240 px, start "#FF0000" and end "#0000FF", x=0
                                // is red and x=240 is blue; REPEAT tiles the gradient beyond that.
                                LinearGradient linearGradient = new LinearGradient(0, 0, srcWidth, 0,
                                        startInt, endInt, Shader.TileMode.REPEAT);
                                tvTitle.getPaint().setShader(linearGradient);
                                // Setting the same text again makes the view redraw with the new
                                // shader.
                                tvTitle.setText(textStr);
                            } else {
                                // The shader is cleared because a paint shader takes precedence
                                // over the text color, so a gradient left from an earlier bind
                                // would hide startInt.
                                tvTitle.getPaint().setShader(null);
                                tvTitle.setTextColor(startInt);
                            }
                        } catch (Throwable e) {
                            LogUtil.error("HomeModuleSuperBrandVH---Exception--->" + e.getMessage());
                        }
                    }
                }
            });

            //背景色
            String bgStart = titleBean.getBg_start();
            // The background is applied at once, without waiting for layout, because
            // GradientDrawable stretches to the view's bounds itself. With no bg_start the title
            // keeps its previous background.
            if (!TextUtils.isEmpty(bgStart)) {
                try {
                    int bgStartInt = Color.parseColor(bgStart);
                    String bgEnd = titleBean.getBg_end();
                    if (!TextUtils.isEmpty(bgEnd)) {
                        int[] colorArray = new int[2];
                        int bgEndInt = Color.parseColor(bgEnd);
                        colorArray[0] = bgStartInt;
                        colorArray[1] = bgEndInt;
                        tvTitle.setBackgroundDrawable(new GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT, colorArray));
                    } else {
                        tvTitle.setBackgroundColor(bgStartInt);
                    }
                } catch (Throwable e) {
                    LogUtil.error("HomeModuleSuperBrandVH---Exception--->" + e.getMessage());
                }
            }
        }
    }


    /**
     * 设置商品数据
     *
     * @param goodsList 商品列表
     */
    private void setGoodsData(List<HomePageModulesDataBean.NormGoodsBean> goodsList) {
        // With a null or empty list nothing is touched, and the RecyclerView keeps its previous
        // layout manager, decoration and items.
        if (goodsList != null && goodsList.size() > 0) {
            // A new horizontal layout manager is set on every non-empty bind.
            layoutManager = new LinearLayoutManager(activity);
            layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            recycler_super_bran_goods.setLayoutManager(layoutManager);
            // Removing before adding keeps repeated binds from stacking the spacing more than
            // once.
            recycler_super_bran_goods.removeItemDecoration(spaceDecoration);
            recycler_super_bran_goods.addItemDecoration(spaceDecoration);
            if (goodsAdapter != null) {
                LogUtil.debug("HomeModuleSuperBrandVH---setGoodsData---->goodsAdapter!=null");
                goodsAdapter.updateData(goodsList);
            } else {
                LogUtil.debug("HomeModuleSuperBrandVH---setGoodsData---->goodsAdapter==null");
                goodsAdapter = new RecHomePickSuperBrandGoodsAdapter(activity, goodsList);
                goodsAdapter.setOnItemClickListener(new RecHomePickSuperBrandGoodsAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(View view, int postn) {
                        // The item is read from the adapter at click time, so it reflects the
                        // latest list passed to updateData.
                        HomePageModulesDataBean.NormGoodsBean clickGoods = goodsAdapter.getItem(postn);
                        int overDue = clickGoods.getOverdue();
                        // Only goods whose overdue value is nonzero open the detail page; a zero
                        // does nothing on tap.
                        if (overDue != 0) {
                            IntentGoodsDetailBean intentGoodsDetailBean = new IntentGoodsDetailBean();
                            intentGoodsDetailBean.setId(clickGoods.getId());
                            // 20011 is passed as the from-type as it stands, with the goods id.
                            intentGoodsDetailBean.setFromType(20011);
                            GoodsDetailLauncher.launch(activity, intentGoodsDetailBean);
                        }
                    }
                });
                recycler_super_bran_goods.setAdapter(goodsAdapter);
            }
        }
    }


    /**
     * 设置subTitle样式
     *
     * @param mData      模块数据
     * @param tvSubTitle 副标题控件
     */
    private void setSubtitleStyle(HomePageModulesDataBean mData, final TextView tvSubTitle) {
        final HomePageModulesDataBean.SubtitleBean subtitleBean = mData.getSubtitle();
        int showTime = mData.getShow_count_down();
        // When show_count_down is 1 the subtitle is hidden whatever subtitle data exists; any
        // other value goes on to the subtitle bean.
        if (showTime == 1) {
            //倒计时;使用不到subTitle
            tvSubTitle.setVisibility(View.GONE);
        } else {
            if (subtitleBean != null) {
                final String textStr = subtitleBean.getText();
                // Empty or null text hides the subtitle instead of showing an empty styled box.
                if (TextUtils.isEmpty(textStr)) {
                    tvSubTitle.setVisibility(View.GONE);
                } else {
                    tvSubTitle.setVisibility(View.VISIBLE);
                    tvSubTitle.setText(textStr);
                    tvSubTitle.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                        @Override
                        public void onGlobalLayout() {
                            // Same one-shot, width-based gradient logic as the title: it runs once
                            // after layout, and a bad color is logged and skipped.
                            tvSubTitle.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                            int srcWidth = tvSubTitle.getWidth();
                            LogUtil.debug("HomeModuleSuperBrandVH---tvSubTitle-width-->" + srcWidth);
                            String start = subtitleBean.getColor_start();
                            if (!TextUtils.isEmpty(start)) {
                                try {
                                    int startInt = Color.parseColor(start);
                                    String end = subtitleBean.getColor_end();
                                    if (!TextUtils.isEmpty(end)) {
                                        int endInt = Color.parseColor(end);
                                        LinearGradient linearGradient = new LinearGradient(0, 0, srcWidth, 0,
                                                startInt, endInt, Shader.TileMode.REPEAT);
                                        tvSubTitle.getPaint().setShader(linearGradient);
                                        tvSubTitle.setText(textStr);
                                    } else {
                                        tvSubTitle.getPaint().setShader(null);
                                        tvSubTitle.setTextColor(startInt);
                                    }
                                } catch (Throwable e) {
                                    LogUtil.error("HomeModuleSuperBrandVH---Exception--->" + e.getMessage());
                                }
                            }
                        }
                    });

                    //背景色
                    String bgStart = subtitleBean.getBg_start();
                    // A gradient is drawn when both bg colors are given, a flat color when only
                    // bg_start is given.
                    if (!TextUtils.isEmpty(bgStart)) {
                        try {
                            int bgStartInt = Color.parseColor(bgStart);
                            String bgEnd = subtitleBean.getBg_end();
                            if (!TextUtils.isEmpty(bgEnd)) {
                                int[] colorArray = new int[2];
                                int bgEndInt = Color.parseColor(bgEnd);
                                colorArray[0] = bgStartInt;
                                colorArray[1] = bgEndInt;
                                tvSubTitle.setBackgroundDrawable(new GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT, colorArray));
                            } else {
                                tvSubTitle.setBackgroundColor(bgStartInt);
                            }
                        } catch (Throwable e) {
                            LogUtil.error("HomeModuleSuperBrandVH---Exception--->" + e.getMessage());
                        }
                    } else {
                        // Unlike the title, a missing bg_start clears the background, so a
                        // recycled subtitle does not keep an earlier module's color.
                        tvSubTitle.setBackgroundColor(Color.TRANSPARENT);
                    }
                }
            } else {
                tvSubTitle.setVisibility(View.GONE);
            }
        }
    }


    /**
     * 设置模块背景
     */
    private void setSuperBrandInfo() {
        // With no module info the whole card is left as is, including title and goods, even if
        // module data exists.
        if (moduleInfo != null) {

            // The cast requires the card's parent to supply FrameLayout.LayoutParams.
            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) linear_home_modules_super_brand_base.getLayoutParams();
            // Height wraps content and width matches the parent. Only top and bottom margins
            // come from the module.
            layoutParams.height = LinearLayout.LayoutParams.WRAP_CONTENT;
            layoutParams.width = LinearLayout.LayoutParams.MATCH_PARENT;
            //上边距
            int top = moduleInfo.getMargin_top();
            int topFinal = DimenUtil.dpToPx(top);
            //下边距
            int bottom = moduleInfo.getMargin_bottom();
            int bottomFinal = DimenUtil.dpToPx(bottom);
            // Horizontal margins are 0; the top and bottom values are dp converted to pixels by
            // DimenUtil.
            layoutParams.setMargins(0, topFinal, 0, bottomFinal);
            LogUtil.debug("HomeModuleSuperBrandVH-setSuperBrandInfo--top-->" + topFinal);
            LogUtil.debug("HomeModuleSuperBrandVH-setSuperBrandInfo--bottom-->" + bottomFinal);
            linear_home_modules_super_brand_base.setLayoutParams(layoutParams);
            //超级品牌背景图片URL
            String brandBg = moduleInfo.getBg_image();
            String brandBgColor = moduleInfo.getBg_color();

            //没有背景图片时使用背景色
            if (TextUtils.isEmpty(brandBg)) {
                if (TextUtils.isEmpty(brandBgColor)) {
                    linear_super_brand_bac.setBackgroundColor(context.getResources().getColor(R.color.color_white));
                } else {
                    try {
                        linear_super_brand_bac.setBackgroundColor(Color.parseColor(brandBgColor));
                    } catch (Throwable e) {
                        e.printStackTrace();
                        linear_super_brand_bac.setBackgroundColor(context.getResources().getColor(R.color.color_white));
                    }
                }
            } else {
                // A custom ViewTarget is used so the loaded image becomes the background of the
                // LinearLayout, which has no image source of its own; getCurrent() takes the
                // drawable's current frame.
                Glide.with(context).load(brandBg).into(new ViewTarget<View, GlideDrawable>(linear_super_brand_bac) {
                    @Override
                    public void onResourceReady(GlideDrawable resource,
                            GlideAnimation<? super GlideDrawable> glideAnimation) {
                        this.view.setBackgroundDrawable(resource.getCurrent());
                    }
                });

            }


            //设置店铺icon图片
            String storeIcon = moduleInfo.getLogo();
            // Loads the logo with corners of dpToPx(4.0) pixels on all four sides.
            ImageLoader.loadRoundImage(context, DimenUtil.dpToPx(4.0), 0, GlideRoundTransform.CornerType.ALL, storeIcon, img_super_brand_store_icon);

            //设置Title
            if (moduleData != null && moduleData.size() > 0) {
                // Only the first data entry drives the title, subtitle and goods; a null first
                // entry skips all three.
                HomePageModulesDataBean mData = moduleData.get(0);
                if (mData != null) {
                    setTitleStyle(mData, tv_super_brand_title);
                    setSubtitleStyle(mData, tv_super_brand_subtitle);

                    //设置商品
                    setGoodsData(mData.getGoods_list());

                }
            }
        }

    }


    /**
     * 绑定数据
     *
     * @param recommendBean 模块数据
     */
    public void bind(HomePageModulesListBean recommendBean) {
        this.listBean = recommendBean;
        // recommendBean must be non-null. Module info and module data may each be null, and
        // setSuperBrandInfo checks both.
        moduleInfo = listBean.getModule_info();
        moduleData = listBean.getModule_data();


        setSuperBrandInfo();
    }

    @Override
    public void onClick(View view) {
    }
}
