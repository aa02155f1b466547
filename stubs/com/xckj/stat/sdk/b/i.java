/*
 * Stand-in for the analytics SDK's page timer, under the short name the project calls; not
 * rebuilt: it only logs what it is given.
 */
package com.xckj.stat.sdk.b;

import android.util.Log;

public class i {
    public static void b(String page) {
        Log.d("StatAgent", "page timer start " + page);
    }

    public static void d() {
        Log.d("StatAgent", "page timer end");
    }
}
