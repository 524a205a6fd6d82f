package com.talvetor.cm_utils.utils;

import android.content.Context;

public class ProiderUtil {

    /**
     * FileProvider authority; the manifest's provider must declare the same one.
     */
    public static String getFileProviderName(Context context) {
        return context.getPackageName() + ".fileprovider";
    }
}
