/*
 * Saves and reads the logged-in user's profile fields, token, password and a few flags as
 * key-value pairs. Each static setter writes one key, and its matching getter reads the same key
 * back. Every call looks up the store named by SP_USER_INFO again, so all methods share that one
 * named store and the class keeps no state of its own.
 */
package com.talvetor.cm_utils.utils;

public class UserLgUtils {
    /**
     * Name of the store that every accessor uses. The field is public and not final, so
     * reassigning it sends later reads and writes to a different store, and values written earlier
     * stay under the old name.
     */
    public static String SP_USER_INFO = "UserLogin";

    public static void setId(String id) {
        SPUtils.getInstance(SP_USER_INFO).put("userId", id);
    }
    public static String getUserId() {
        return SPUtils.getInstance(SP_USER_INFO).getString("userId");
    }

    public static void setUserName(String userName) {
        SPUtils.getInstance(SP_USER_INFO).put("userName", userName);
    }
    public static String getUserName() {
        return SPUtils.getInstance(SP_USER_INFO).getString("userName");
    }

    public static void setName(String name) {
        SPUtils.getInstance(SP_USER_INFO).put("name", name);
    }
    public static String getName() {
        return SPUtils.getInstance(SP_USER_INFO).getString("name");
    }
    public static void setAvatar(String avatar) {
        SPUtils.getInstance(SP_USER_INFO).put("avatar", avatar);
    }
    public static String getAvatar() {
        return SPUtils.getInstance(SP_USER_INFO).getString("avatar");
    }

    public static void setPhone(String phone) {
        SPUtils.getInstance(SP_USER_INFO).put("phone", phone);
    }
    public static String getPhone() {
        return SPUtils.getInstance(SP_USER_INFO).getString("phone");
    }

    public static void setEmail(String email) {
        SPUtils.getInstance(SP_USER_INFO).put("email", email);
    }
    public static String getEmail() {
        return SPUtils.getInstance(SP_USER_INFO).getString("email");
    }

    /**
     * Writes under the key "userInfos", not "loginInfo". getLoginInfo reads that same key, so the
     * two must change together.
     */
    public static void setLoginInfo(String loginInfo) {
        SPUtils.getInstance(SP_USER_INFO).put("userInfos", loginInfo);
    }
    public static String getLoginInfo() {
        return SPUtils.getInstance(SP_USER_INFO).getString("userInfos");
    }

    public static void setToken(String token) {
        // The only write that passes a third argument, true, to put; every other setter uses the
        // two-argument form.
        SPUtils.getInstance(SP_USER_INFO).put("token", token,true);
    }
    public static String getToken() {
        return SPUtils.getInstance(SP_USER_INFO).getString("token");
    }

    public static void setPassword(String pwd) {
        SPUtils.getInstance(SP_USER_INFO).put("pwd", pwd);
    }
    public static String getPassword() {
        return SPUtils.getInstance(SP_USER_INFO).getString("pwd");
    }

    public static String getNumber() {
        return SPUtils.getInstance(SP_USER_INFO).getString("number");
    }
    public static void setNumber(String number) {
        SPUtils.getInstance(SP_USER_INFO).put("number", number);
    }

    public static void setUploadLocation(boolean upload) {
        SPUtils.getInstance(SP_USER_INFO).put("isUpload", upload);
    }
    public static boolean getUploadLocation() {
       return SPUtils.getInstance(SP_USER_INFO).getBoolean("isUpload");
    }

    public static boolean getIsSetting(){
        return SPUtils.getInstance(SP_USER_INFO).getBoolean("isSetting");
    }
    /**
     * Writes under "isSetting", the key getIsSetting reads, although the method names are spelled
     * differently.
     */
    public static void setIsSeting(boolean seting){
        SPUtils.getInstance(SP_USER_INFO).put("isSetting",seting);
    }
    /**
     * Paired with getAliasIsSeting; both use the key "alias".
     */
    public static void setAlias(boolean isAlias){
        SPUtils.getInstance(SP_USER_INFO).put("alias",isAlias);
    }
    public static boolean getAliasIsSeting(){
       return SPUtils.getInstance(SP_USER_INFO).getBoolean("alias");
    }
    /**
     * Boolean flags are written with put and read back with getBoolean on the same key.
     */
    public static void setCheckRemember(boolean remember) {
        SPUtils.getInstance(SP_USER_INFO).put("rememberPwd", remember);
    }
    public static boolean getCheckRemember() {
        return SPUtils.getInstance(SP_USER_INFO).getBoolean("rememberPwd");
    }
}
