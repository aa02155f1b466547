/*
 * Stand-in for the analytics SDK's page agent, which is not rebuilt: it only logs what it is given.
 */
package com.xckj.stat.sdk.agent;

import android.util.Log;

public class PageStatAgent {
    public static void onPageStart(String page) {
        Log.d("PageStatAgent", "page start " + page);
    }

    public static void onPageEnd() {
        Log.d("PageStatAgent", "page end");
    }
}
