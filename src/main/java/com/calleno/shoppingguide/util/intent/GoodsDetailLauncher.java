/*
 * Records a goods id at the head of a comma-joined list in the "footprint" preferences, then opens
 * the goods page on the server in a view intent; getBrowsedIds reads the same list back.
 */
package com.calleno.shoppingguide.util.intent;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.text.TextUtils;

import com.calleno.shoppingguide.model.IntentGoodsDetailBean;
import com.calleno.shoppingguide.util.http.HttpUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Opens a goods detail, a page on the web, and records the goods for the footprint.
 */
public class GoodsDetailLauncher {
    private static final String FOOTPRINT = "footprint";

    public static void launch(Activity activity, IntentGoodsDetailBean goods) {
        List<String> ids = getBrowsedIds(activity);
        // Moving the id to the front keeps each goods once: with "5,9" stored, opening 9 stores
        // "9,5".
        ids.remove(goods.getId());
        ids.add(0, goods.getId());
        activity.getSharedPreferences(FOOTPRINT, Context.MODE_PRIVATE).edit()
                .putString("goods_ids", TextUtils.join(",", ids)).apply();
        // Built through HttpUtil.url, so a test's baseUrl also changes this link.
        String url = HttpUtil.url(activity, "page/goods?id=" + goods.getId() + "&from=" + goods.getFromType());
        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }

    /** The ids of the goods opened before, newest first. */
    public static List<String> getBrowsedIds(Context context) {
        SharedPreferences preferences = context.getSharedPreferences(FOOTPRINT, Context.MODE_PRIVATE);
        String ids = preferences.getString("goods_ids", "");
        // "".split(",") would give one empty id, hence the empty check.
        return ids.isEmpty() ? new ArrayList<String>() : new ArrayList<>(Arrays.asList(ids.split(",")));
    }
}
