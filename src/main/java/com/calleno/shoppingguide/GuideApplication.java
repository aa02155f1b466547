/*
 * Stores the application context in a static field during onCreate so static helpers can reach a
 * Context; getAppContext returns null until onCreate has run.
 */
package com.calleno.shoppingguide;

import android.app.Application;
import android.content.Context;

/**
 * The app's Application: keeps its context for the helpers that are called without one.
 */
public class GuideApplication extends Application {
    private static Context appContext;

    @Override
    public void onCreate() {
        super.onCreate();
        appContext = getApplicationContext();
    }

    public static Context getAppContext() {
        return appContext;
    }
}
