/*
 * A write-only request body for login, built through setters and read only by the serialiser. The
 * app version, appId, deviceNo and credentials all go in one object.
 */
package com.talvetor.txrealtimelocation.beans;

/**
 * Request body of doLogin; password is already MD5-hashed.
 */
public class LoginUser {

    /**
     * appVersion is an int, so it is sent as 0 when never set.
     */
    private int appVersion;
    private String appId;
    private String password;
    private String username;
    private String deviceNo;

    public void setAppVersion(int appVersion) {
        this.appVersion = appVersion;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public void setDeviceNo(String deviceNo) {
        this.deviceNo = deviceNo;
    }
}
