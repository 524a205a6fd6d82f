/*
 * Holds one position report as four strings (latitude, longitude, a location description and
 * speed). It implements Serializable so instances can be written with Java serialization.
 */
package com.talvetor.txrealtimelocation.beans;

import java.io.Serializable;

public class LocationPosition implements Serializable {
    private String userLatitude; //纬度
    private String userLongitude; //经度
    private String userLocation; //位置信息

    public String getUserSpeed() {
        return userSpeed;
    }

    public void setUserSpeed(String userSpeed) {
        this.userSpeed = userSpeed;
    }

    /**
     * Declared after its accessors but still part of the serialized state. Speed is text, so
     * parsing and units are left to callers.
     */
    private String userSpeed;

    public String getUserLatitude() {
        return userLatitude;
    }

    public void setUserLatitude(String userLatitude) {
        this.userLatitude = userLatitude;
    }

    public String getUserLocation() {
        return userLocation;
    }

    public void setUserLocation(String userLocation) {
        this.userLocation = userLocation;
    }

    public String getUserLongitude() {
        return userLongitude;
    }

    public void setUserLongitude(String userLongitude) {
        this.userLongitude = userLongitude;
    }
}
