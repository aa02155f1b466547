/*
 * Fills and clears the view fields of IndexHomeFragment for ButterKnife, which calls bind through
 * ButterKnife.bind in the fragment's onCreateView and unbind through ButterKnife.unbind in its
 * onDestroyView. bind finds each id under source with findRequiredView, casts the view to the
 * field's type and assigns it, and unbind sets the same sixteen fields to null. The static views
 * the fragment finds itself in inflateView are not touched here.
 */
package com.calleno.shoppingguide.page.index.home;

import android.view.View;

import butterknife.ButterKnife;

public class IndexHomeFragment$$ViewBinder<T extends IndexHomeFragment> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // Lookups run in this fixed order, and findRequiredView throws when an id is missing, so
        // binding stops there and the fields after it stay unassigned.
        view = finder.findRequiredView(source, com.dataoke.shoppingguide.app574088.R.id.linear_title_search_bac, "field 'linearTitleSearchBac'");
        target.linearTitleSearchBac = finder.castView(view, com.dataoke.shoppingguide.app574088.R.id.linear_title_search_bac, "field 'linearTitleSearchBac'");
        // The field name differs from the id here: tvTitleSearchDesc is bound to
        // tv_search_keyword.
        view = finder.findRequiredView(source, com.dataoke.shoppingguide.app574088.R.id.tv_search_keyword, "field 'tvTitleSearchDesc'");
        target.tvTitleSearchDesc = finder.castView(view, com.dataoke.shoppingguide.app574088.R.id.tv_search_keyword, "field 'tvTitleSearchDesc'");
        view = finder.findRequiredView(source, com.dataoke.shoppingguide.app574088.R.id.linear_title_foot, "field 'linearTitleFoot'");
        target.linearTitleFoot = finder.castView(view, com.dataoke.shoppingguide.app574088.R.id.linear_title_foot, "field 'linearTitleFoot'");
        view = finder.findRequiredView(source, com.dataoke.shoppingguide.app574088.R.id.linear_today_deploy, "field 'linearTodayDeploy'");
        target.linearTodayDeploy = finder.castView(view, com.dataoke.shoppingguide.app574088.R.id.linear_today_deploy, "field 'linearTodayDeploy'");
        // tab is a FrameLayout, and the fragment's initView later inflates the custom tab strip
        // into it.
        view = finder.findRequiredView(source, com.dataoke.shoppingguide.app574088.R.id.tab, "field 'tab'");
        target.tab = finder.castView(view, com.dataoke.shoppingguide.app574088.R.id.tab, "field 'tab'");
        view = finder.findRequiredView(source, com.dataoke.shoppingguide.app574088.R.id.linear_tab, "field 'linearTab'");
        target.linearTab = finder.castView(view, com.dataoke.shoppingguide.app574088.R.id.linear_tab, "field 'linearTab'");
        view = finder.findRequiredView(source, com.dataoke.shoppingguide.app574088.R.id.linear_tab_pick, "field 'linear_tab_pick'");
        target.linear_tab_pick = finder.castView(view, com.dataoke.shoppingguide.app574088.R.id.linear_tab_pick, "field 'linear_tab_pick'");
        view = finder.findRequiredView(source, com.dataoke.shoppingguide.app574088.R.id.tv_tab_pick, "field 'tv_tab_pick'");
        target.tv_tab_pick = finder.castView(view, com.dataoke.shoppingguide.app574088.R.id.tv_tab_pick, "field 'tv_tab_pick'");
        // The next four fields form the error view, whose layout the fragment hands out through
        // getErrorReloadLayout.
        view = finder.findRequiredView(source, com.dataoke.shoppingguide.app574088.R.id.image_error_reminder, "field 'imageErrorReminder'");
        target.imageErrorReminder = finder.castView(view, com.dataoke.shoppingguide.app574088.R.id.image_error_reminder, "field 'imageErrorReminder'");
        view = finder.findRequiredView(source, com.dataoke.shoppingguide.app574088.R.id.tv_error_reminder, "field 'tvErrorReminder'");
        target.tvErrorReminder = finder.castView(view, com.dataoke.shoppingguide.app574088.R.id.tv_error_reminder, "field 'tvErrorReminder'");
        view = finder.findRequiredView(source, com.dataoke.shoppingguide.app574088.R.id.btn_error_reload, "field 'btnErrorReload'");
        target.btnErrorReload = finder.castView(view, com.dataoke.shoppingguide.app574088.R.id.btn_error_reload, "field 'btnErrorReload'");
        view = finder.findRequiredView(source, com.dataoke.shoppingguide.app574088.R.id.linear_error_reload, "field 'linearErrorReload'");
        target.linearErrorReload = finder.castView(view, com.dataoke.shoppingguide.app574088.R.id.linear_error_reload, "field 'linearErrorReload'");
        // castView takes its type from the assigned field, here DragFloatView, and fails with the
        // field text if the view found has another type.
        view = finder.findRequiredView(source, com.dataoke.shoppingguide.app574088.R.id.drag_float_view_index_ad, "field 'dragFloatViewBase'");
        target.dragFloatViewBase = finder.castView(view, com.dataoke.shoppingguide.app574088.R.id.drag_float_view_index_ad, "field 'dragFloatViewBase'");
        view = finder.findRequiredView(source, com.dataoke.shoppingguide.app574088.R.id.linear_float_close, "field 'linearFloatClose'");
        target.linearFloatClose = finder.castView(view, com.dataoke.shoppingguide.app574088.R.id.linear_float_close, "field 'linearFloatClose'");
        view = finder.findRequiredView(source, com.dataoke.shoppingguide.app574088.R.id.image_float_index_ad, "field 'imageFloatContent'");
        target.imageFloatContent = finder.castView(view, com.dataoke.shoppingguide.app574088.R.id.image_float_index_ad, "field 'imageFloatContent'");
        // No castView is needed because the field is a plain View, so any view with this id fits.
        view = finder.findRequiredView(source, com.dataoke.shoppingguide.app574088.R.id.view_cut_line_indicator, "field 'viewCutLineIndicator'");
        target.viewCutLineIndicator = view;
    }

    /**
     * Nulls exactly the sixteen fields bind set, so the fragment holds no views of a destroyed
     * tree through them and must not use these fields after this runs.
     */
    @Override public void unbind(T target) {
        target.linearTitleSearchBac = null;
        target.tvTitleSearchDesc = null;
        target.linearTitleFoot = null;
        target.linearTodayDeploy = null;
        target.tab = null;
        target.linearTab = null;
        target.linear_tab_pick = null;
        target.tv_tab_pick = null;
        target.imageErrorReminder = null;
        target.tvErrorReminder = null;
        target.btnErrorReload = null;
        target.linearErrorReload = null;
        target.dragFloatViewBase = null;
        target.linearFloatClose = null;
        target.imageFloatContent = null;
        target.viewCutLineIndicator = null;
    }
}
