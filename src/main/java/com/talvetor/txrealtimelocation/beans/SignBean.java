/*
 * Carries a sign-in position as latitude and longitude strings, read and written only through
 * plain getters and setters.
 */
package com.talvetor.txrealtimelocation.beans;

public class SignBean {

    /**
     * Both values are kept as strings, so no numeric range or format is checked here.
     */
    private String signinLatitude;// 纬度
    private String signinLongitude;// 经度

    public String getSigninLatitude() {
        return signinLatitude;
    }

    public void setSigninLatitude(String signinLatitude) {
        this.signinLatitude = signinLatitude;
    }

    public String getSigninLongitude() {
        return signinLongitude;
    }

    public void setSigninLongitude(String signinLongitude) {
        this.signinLongitude = signinLongitude;
    }
}
