/*
 * Multiplies by the system display density and rounds: 120 dp at density 2 gives 240.
 */
package com.calleno.shoppingguide.util.log;

import android.content.res.Resources;

/**
 * Converts dp to pixels on this screen.
 */
public class DimenUtil {
    public static int dpToPx(double dp) {
        return (int) Math.round(dp * Resources.getSystem().getDisplayMetrics().density);
    }
}
