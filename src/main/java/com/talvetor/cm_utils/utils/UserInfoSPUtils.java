package com.talvetor.cm_utils.utils;

public class UserInfoSPUtils {

    public static String SP_USER_INFO = "UserInfo";

    /**
     * JSON array of the apps the user may use (UserLoginBean.UseAppList); "" when none is stored.
     */
    public static String getAppList() {
        return SPUtils.getInstance(SP_USER_INFO).getString("appList");
    }
}
