package com.talvetor.cm_utils.utils;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

import java.lang.ref.WeakReference;

/**
 * Holds the application context (and the current activity) for the static helpers that are called
 * without a Context. BaseActivity sets both in onCreate/onResume.
 */
public class Utils {

    private static Context sApp;
    private static WeakReference<Activity> sTopActivity;

    public static void init(Activity activity) {
        sApp = activity.getApplicationContext();
        sTopActivity = new WeakReference<>(activity);
    }

    /**
     * Falls back to the process's Application when no activity has set it yet.
     */
    public static Context getApp() {
        if (sApp == null) {
            try {
                Application app = (Application) Class.forName("android.app.ActivityThread")
                        .getMethod("currentApplication").invoke(null);
                if (app != null) {
                    sApp = app.getApplicationContext();
                }
            } catch (Exception e) {
                throw new IllegalStateException("Utils: no application context", e);
            }
        }
        return sApp;
    }

    public static Activity getTopActivity() {
        return sTopActivity == null ? null : sTopActivity.get();
    }
}
