/*
 * Reads this app's version code and name from the package manager, falling back to -1 and "" when
 * the lookup fails. Both go through one lookup that uses the context held by Utils.
 */
package com.talvetor.cm_utils.utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

public class AppUtils {

    /**
     * The installed versionCode, or -1 if the package cannot be read.
     */
    public static int getAppVersionCode() {
        PackageInfo info = getPackageInfo();
        return info == null ? -1 : info.versionCode;
    }

    public static String getAppVersionName() {
        PackageInfo info = getPackageInfo();
        return info == null ? "" : info.versionName;
    }

    private static PackageInfo getPackageInfo() {
        Context app = Utils.getApp();
        try {
            // Flag 0 asks for no extra sections, since only versionCode and versionName are read.
            return app.getPackageManager().getPackageInfo(app.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }
}
