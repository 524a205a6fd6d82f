/*
 * Shows short or long toasts from any thread; calls made off the main thread are posted to it.
 */
package com.talvetor.cm_utils.utils;

import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

/**
 * Toasts on the main thread, using the application context.
 */
public class ToastUtils {

    /**
     * Bound to the main looper when the class loads, so anything posted from a background thread
     * runs on the UI thread.
     */
    private static final Handler sHandler = new Handler(Looper.getMainLooper());

    public static void showShort(CharSequence text) {
        show(text, Toast.LENGTH_SHORT);
    }

    public static void showLong(CharSequence text) {
        show(text, Toast.LENGTH_LONG);
    }

    private static void show(CharSequence text, int duration) {
        // On the main thread the toast is shown at once, without a post.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            Toast.makeText(Utils.getApp(), text, duration).show();
        } else {
            sHandler.post(() -> Toast.makeText(Utils.getApp(), text, duration).show());
        }
    }
}
