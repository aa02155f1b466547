package com.calleno.shoppingguide.page.index.personal;

import android.app.Activity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Function : 首页个人页面视图
 * <p/>
 */
public interface IndexPersonalView {
    //获取宿主
    Activity getHostActivity();

    //获取头像
    ImageView getUserLogo();

    //登录注册
    TextView getLoginRegister();

    //用户名称
    TextView getUserName();

    //获取储蓄金额
    TextView getSaveMoneyValue();

    //获取储蓄金额布局
    LinearLayout getSaveMoneyLayout();

    // ※ old 版本更新相关

    //分享布局
    LinearLayout getShareLayout();

    // old 更新布局判断布局
    LinearLayout getUpdateOldLayout();

    // old 提醒
    TextView getVersionNameRemindOld();

    // 版本名称 —— old
    TextView getVersionNameOld();

    // 版本名称情况（有无新版本） —— old 提醒
    TextView getVersionNameNotificationOld();

    // ※ pro 版本更新相关

    // pro 更新布局判断布局
    LinearLayout getUpdateProLayout();

    // pro 版本情况布局
    LinearLayout getVersionNameProLayout();

    // pro 版本情况提醒
    TextView getVersionNameRemindPro();

    // 版本名称 —— pro
    TextView getVersionNamePro();

    // 版本名称情况（有无新版本） —— pro 提醒
    TextView getVersionNameNotificationPro();

    // pro 下载状况布局
    LinearLayout getDownloadStatusLayout();

    // pro 下载状况
    TextView getDownloadStatus();
}
