/*
 * Tints the title bar with the primary color at an alpha taken from the scroll offset.
 */
package com.calleno.shoppingguide.util;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v4.graphics.ColorUtils;
import android.view.View;

import com.calleno.shoppingguide.util.log.DimenUtil;
import com.dataoke.shoppingguide.app574088.R;

/**
 * A title bar over a scrolling page: clear at the top, more opaque as the page scrolls down,
 * opaque from 120 dp on.
 */
public class TitleScrollUtil {
    public static void handleTitleScroll(Context context, int y, int oldy, View titleBar) {
        // Integer math: at density 2, 120 dp is 240 px, so y = 120 gives 127, y = 240 or more
        // gives 255, and a negative y gives 0.
        int alpha = Math.max(0, Math.min(255, y * 255 / DimenUtil.dpToPx(120)));
        titleBar.setBackgroundColor(ColorUtils.setAlphaComponent(ContextCompat.getColor(context, R.color.colorPrimary), alpha));
    }
}
