/*
 * Sends one "page_visit" event to StatAgent, with the page name as its value.
 */
package com.calleno.shoppingguide.util;

import android.content.Context;

import com.xckj.stat.sdk.api.StatAgent;

/**
 * Records a page visit with the analytics agent.
 */
public class PageStatUtil {
    public static void recordPage(Context context, String pageName) {
        StatAgent.onEvent(context, "page_visit", pageName);
    }
}
