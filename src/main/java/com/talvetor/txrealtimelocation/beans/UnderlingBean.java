/*
 * Holds one user's position record as eight strings: name, creator, creation time, an overstep
 * flag, latitude, longitude, a location text and its id. It carries the same fields as
 * UserocationBean but, unlike it, defines no natural ordering, so its lists cannot be sorted
 * without an explicit comparator.
 */
package com.talvetor.txrealtimelocation.beans;

public class UnderlingBean {

    private String userName;
    private String creator;
    /**
     * Creation time kept as a string; no format is enforced here.
     */
    private String gmtCreate;
    /**
     * A flag kept as a string, so callers compare text rather than a boolean.
     */
    private String isOverstep;
    /**
     * Latitude and longitude are separate strings and are never parsed here.
     */
    private String userLatitude;
    private String userLocation;
    private String userLocationId;
    private String userLongitude;

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getCreator() {
        return creator;
    }

    public void setCreator(String creator) {
        this.creator = creator;
    }

    public String getGmtCreate() {
        return gmtCreate;
    }

    public void setGmtCreate(String gmtCreate) {
        this.gmtCreate = gmtCreate;
    }

    public String getIsOverstep() {
        return isOverstep;
    }

    public void setIsOverstep(String isOverstep) {
        this.isOverstep = isOverstep;
    }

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

    public String getUserLocationId() {
        return userLocationId;
    }

    public void setUserLocationId(String userLocationId) {
        this.userLocationId = userLocationId;
    }

    public String getUserLongitude() {
        return userLongitude;
    }

    public void setUserLongitude(String userLongitude) {
        this.userLongitude = userLongitude;
    }
}
