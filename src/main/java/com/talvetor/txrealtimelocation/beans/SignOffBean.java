/*
 * Carries a sign-out position as latitude and longitude strings through plain getters and setters,
 * with the same shape as the sign-in bean but different field names.
 */
package com.talvetor.txrealtimelocation.beans;

public class SignOffBean {

    private String signoutLatitude;
    private String signoutLongitude;

    public String getSignoutLatitude() {
        return signoutLatitude;
    }

    public void setSignoutLatitude(String signoutLatitude) {
        this.signoutLatitude = signoutLatitude;
    }

    public String getSignoutLongitude() {
        return signoutLongitude;
    }

    public void setSignoutLongitude(String signoutLongitude) {
        this.signoutLongitude = signoutLongitude;
    }
}
