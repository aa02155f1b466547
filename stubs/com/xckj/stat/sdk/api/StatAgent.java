/*
 * Stand-in for the analytics SDK, which is not rebuilt: it only logs what it is given.
 */
package com.xckj.stat.sdk.api;

import android.content.Context;
import android.util.Log;

public class StatAgent {
    public static void onEvent(Context context, String event, String label) {
        Log.d("StatAgent", "event " + event + " " + label);
    }

    public static void onPageStart(String page) {
        Log.d("StatAgent", "page start " + page);
    }

    public static void onPageEnd() {
        Log.d("StatAgent", "page end");
    }
}
