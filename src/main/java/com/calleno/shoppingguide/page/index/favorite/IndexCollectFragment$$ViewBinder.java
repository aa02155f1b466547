/*
 * Connects each view field of IndexCollectFragment to its view in an inflated layout, and clears
 * those fields again. bind looks up every id inside the source object through the Finder, casts
 * the view it finds to the field's declared type and assigns it. unbind sets the same fields back
 * to null. The fragment starts the pair with ButterKnife.bind in onCreateView and
 * ButterKnife.unbind in onDestroyView, so the fields hold views only between those two calls.
 */
package com.calleno.shoppingguide.page.index.favorite;

import butterknife.ButterKnife;

import com.dataoke.shoppingguide.app574088.R;

/**
 * The bound on T lets the binder write directly to the fragment's package-private fields, which
 * works only because both classes share a package.
 */
public class IndexCollectFragment$$ViewBinder<T extends com.calleno.shoppingguide.page.index.favorite.IndexCollectFragment>
        implements ButterKnife.ViewBinder<T> {
    /**
     * obj is the object searched for each id; in the fragment it is the root view passed to
     * ButterKnife.bind. findRequiredView fails with an exception naming the quoted field when the
     * id is absent, and castView fails the same way when the view has the wrong type. One missing
     * or mistyped view therefore stops the whole bind, and the fields assigned before it stay set.
     */
    @Override
    public void bind(ButterKnife.Finder finder, T t, Object obj) {
        // Each line passes the id and description twice, once for the lookup and once for the
        // cast, so an error from either step names the same field. The cast's target type comes
        // from the field being assigned: TextView here, CheckBox for checkbox_collect_invalid.
        t.tvGoodsListTitle = finder.castView(finder.findRequiredView(obj, R.id.tv_goods_list_title, "field 'tvGoodsListTitle'"), R.id.tv_goods_list_title, "field 'tvGoodsListTitle'");
        t.linearLeftBack = finder.castView(finder.findRequiredView(obj, R.id.linear_left_back, "field 'linearLeftBack'"), R.id.linear_left_back, "field 'linearLeftBack'");
        t.linear_collect_manage = finder.castView(finder.findRequiredView(obj, R.id.linear_collect_manage, "field 'linear_collect_manage'"), R.id.linear_collect_manage, "field 'linear_collect_manage'");
        t.tv_collect_manage = finder.castView(finder.findRequiredView(obj, R.id.tv_collect_manage, "field 'tv_collect_manage'"), R.id.tv_collect_manage, "field 'tv_collect_manage'");
        t.linear_invalid_base = finder.castView(finder.findRequiredView(obj, R.id.linear_invalid_base, "field 'linear_invalid_base'"), R.id.linear_invalid_base, "field 'linear_invalid_base'");
        t.linear_invalid_cbx = finder.castView(finder.findRequiredView(obj, R.id.linear_invalid_cbx, "field 'linear_invalid_cbx'"), R.id.linear_invalid_cbx, "field 'linear_invalid_cbx'");
        t.checkbox_collect_invalid = finder.castView(finder.findRequiredView(obj, R.id.checkbox_collect_invalid, "field 'checkbox_collect_invalid'"), R.id.checkbox_collect_invalid, "field 'checkbox_collect_invalid'");
        t.tv_collect_invalid_remind = finder.castView(finder.findRequiredView(obj, R.id.tv_collect_invalid_remind, "field 'tv_collect_invalid_remind'"), R.id.tv_collect_invalid_remind, "field 'tv_collect_invalid_remind'");
        t.tv_collect_invalid_bracket1 = finder.castView(finder.findRequiredView(obj, R.id.tv_collect_invalid_bracket1, "field 'tv_collect_invalid_bracket1'"), R.id.tv_collect_invalid_bracket1, "field 'tv_collect_invalid_bracket1'");
        t.tv_collect_invalid_num = finder.castView(finder.findRequiredView(obj, R.id.tv_collect_invalid_num, "field 'tv_collect_invalid_num'"), R.id.tv_collect_invalid_num, "field 'tv_collect_invalid_num'");
        t.tv_collect_invalid_bracket2 = finder.castView(finder.findRequiredView(obj, R.id.tv_collect_invalid_bracket2, "field 'tv_collect_invalid_bracket2'"), R.id.tv_collect_invalid_bracket2, "field 'tv_collect_invalid_bracket2'");
        t.linear_all_base = finder.castView(finder.findRequiredView(obj, R.id.linear_all_base, "field 'linear_all_base'"), R.id.linear_all_base, "field 'linear_all_base'");
        t.linear_all_cbx = finder.castView(finder.findRequiredView(obj, R.id.linear_all_cbx, "field 'linear_all_cbx'"), R.id.linear_all_cbx, "field 'linear_all_cbx'");
        t.checkbox_collect_all = finder.castView(finder.findRequiredView(obj, R.id.checkbox_collect_all, "field 'checkbox_collect_all'"), R.id.checkbox_collect_all, "field 'checkbox_collect_all'");
        t.tv_collect_all_remind = finder.castView(finder.findRequiredView(obj, R.id.tv_collect_all_remind, "field 'tv_collect_all_remind'"), R.id.tv_collect_all_remind, "field 'tv_collect_all_remind'");
        t.tv_collect_all_bracket1 = finder.castView(finder.findRequiredView(obj, R.id.tv_collect_all_bracket1, "field 'tv_collect_all_bracket1'"), R.id.tv_collect_all_bracket1, "field 'tv_collect_all_bracket1'");
        t.tv_collect_all_num = finder.castView(finder.findRequiredView(obj, R.id.tv_collect_all_num, "field 'tv_collect_all_num'"), R.id.tv_collect_all_num, "field 'tv_collect_all_num'");
        t.tv_collect_all_bracket2 = finder.castView(finder.findRequiredView(obj, R.id.tv_collect_all_bracket2, "field 'tv_collect_all_bracket2'"), R.id.tv_collect_all_bracket2, "field 'tv_collect_all_bracket2'");
        t.linear_collect_delete = finder.castView(finder.findRequiredView(obj, R.id.linear_collect_delete, "field 'linear_collect_delete'"), R.id.linear_collect_delete, "field 'linear_collect_delete'");
        // The field name and the id differ here. The RecyclerView is looked up under swipe_target,
        // the id SwipeToLoadLayout uses for its scrolling content, so this id must stay the same
        // for both the binding and the refresh container.
        t.recyclerGoodsList = finder.castView(finder.findRequiredView(obj, R.id.swipe_target, "field 'recyclerGoodsList'"), R.id.swipe_target, "field 'recyclerGoodsList'");
        t.mSwipeToLoadLayout = finder.castView(finder.findRequiredView(obj, R.id.swipeToLoadLayout, "field 'mSwipeToLoadLayout'"), R.id.swipeToLoadLayout, "field 'mSwipeToLoadLayout'");
        t.relativeFloatBtn = finder.castView(finder.findRequiredView(obj, R.id.relative_float_btn, "field 'relativeFloatBtn'"), R.id.relative_float_btn, "field 'relativeFloatBtn'");
        t.linearFloatBtnNum = finder.castView(finder.findRequiredView(obj, R.id.linear_float_btn_num, "field 'linearFloatBtnNum'"), R.id.linear_float_btn_num, "field 'linearFloatBtnNum'");
        t.tvFloatBtnNumCurrent = finder.castView(finder.findRequiredView(obj, R.id.tv_float_btn_num_current, "field 'tvFloatBtnNumCurrent'"), R.id.tv_float_btn_num_current, "field 'tvFloatBtnNumCurrent'");
        t.tvFloatBtnNumTotal = finder.castView(finder.findRequiredView(obj, R.id.tv_float_btn_num_total, "field 'tvFloatBtnNumTotal'"), R.id.tv_float_btn_num_total, "field 'tvFloatBtnNumTotal'");
        t.linearFloatBtnToTop = finder.castView(finder.findRequiredView(obj, R.id.linear_float_btn_to_top, "field 'linearFloatBtnToTop'"), R.id.linear_float_btn_to_top, "field 'linearFloatBtnToTop'");
        t.imageErrorReminder = finder.castView(finder.findRequiredView(obj, R.id.image_error_reminder, "field 'imageErrorReminder'"), R.id.image_error_reminder, "field 'imageErrorReminder'");
        t.tvErrorReminder = finder.castView(finder.findRequiredView(obj, R.id.tv_error_reminder, "field 'tvErrorReminder'"), R.id.tv_error_reminder, "field 'tvErrorReminder'");
        t.btnErrorReload = finder.castView(finder.findRequiredView(obj, R.id.btn_error_reload, "field 'btnErrorReload'"), R.id.btn_error_reload, "field 'btnErrorReload'");
        t.linearErrorReload = finder.castView(finder.findRequiredView(obj, R.id.linear_error_reload, "field 'linearErrorReload'"), R.id.linear_error_reload, "field 'linearErrorReload'");
        t.linearLoading = finder.castView(finder.findRequiredView(obj, R.id.linear_loading, "field 'linearLoading'"), R.id.linear_loading, "field 'linearLoading'");
        // The field and id names differ here as well. The lookup goes by id, so renaming only the
        // field is harmless, but changing the id in the layout means changing this line and the
        // fragment's @Bind together.
        t.tvLoadingMessage = finder.castView(finder.findRequiredView(obj, R.id.custom_dialog_progress_message, "field 'tvLoadingMessage'"), R.id.custom_dialog_progress_message, "field 'tvLoadingMessage'");
        // The fragment's getNotLoginLayout returns this field, and that is how the presenter
        // reaches it.
        t.linear_not_login = finder.castView(finder.findRequiredView(obj, R.id.linear_not_login, "field 'linear_not_login'"), R.id.linear_not_login, "field 'linear_not_login'");
        // btn_to_login is bound as a TextView, so the layout may use a Button or a plain
        // TextView for it.
        t.btn_to_login = finder.castView(finder.findRequiredView(obj, R.id.btn_to_login, "field 'btn_to_login'"), R.id.btn_to_login, "field 'btn_to_login'");
    }

    /**
     * Mirrors bind field for field, so the fragment drops every reference into the destroyed view
     * tree, and each fragment getter returns null until the next bind. A field added to bind
     * without a matching line here would keep the old view reachable.
     */
    @Override
    public void unbind(T t) {
        t.tvGoodsListTitle = null;
        t.linearLeftBack = null;
        t.linear_collect_manage = null;
        t.tv_collect_manage = null;
        t.linear_invalid_base = null;
        t.linear_invalid_cbx = null;
        t.checkbox_collect_invalid = null;
        t.tv_collect_invalid_remind = null;
        t.tv_collect_invalid_bracket1 = null;
        t.tv_collect_invalid_num = null;
        t.tv_collect_invalid_bracket2 = null;
        t.linear_all_base = null;
        t.linear_all_cbx = null;
        t.checkbox_collect_all = null;
        t.tv_collect_all_remind = null;
        t.tv_collect_all_bracket1 = null;
        t.tv_collect_all_num = null;
        t.tv_collect_all_bracket2 = null;
        t.linear_collect_delete = null;
        t.recyclerGoodsList = null;
        t.mSwipeToLoadLayout = null;
        t.relativeFloatBtn = null;
        t.linearFloatBtnNum = null;
        t.tvFloatBtnNumCurrent = null;
        t.tvFloatBtnNumTotal = null;
        t.linearFloatBtnToTop = null;
        t.imageErrorReminder = null;
        t.tvErrorReminder = null;
        t.btnErrorReload = null;
        t.linearErrorReload = null;
        t.linearLoading = null;
        t.tvLoadingMessage = null;
        t.linear_not_login = null;
        t.btn_to_login = null;
    }
}
