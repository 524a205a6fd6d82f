/*
 * Joins any number of arguments with single spaces and logs the result at error level under one
 * fixed tag.
 */
package com.talvetor.cm_utils.utils;

import android.util.Log;

public class LogUtils {

    private static final String TAG = "cm_utils";

    /**
     * Logs every argument at error level, joined with spaces.
     */
    public static void e(Object... contents) {
        StringBuilder sb = new StringBuilder();
        if (contents != null) {
            for (Object o : contents) {
                if (sb.length() > 0) {
                    sb.append(' ');
                }
                // Null elements print as "null", so e("a", 1, null) logs "a 1 null"; a null array
                // logs an empty message.
                sb.append(o);
            }
        }
        Log.e(TAG, sb.toString());
    }
}
