package com.talvetor.txrealtimelocation.beans;

/**
 * Same fields as UserocationBean, but not Comparable, so lists of it cannot be sorted without a
 * separate comparator.
 */
public class UnderlingBean {

    private String userName;
    private String creator;
    private String gmtCreate;
    private String isOverstep;
    private String userLatitude;
    private String userLocation;
    private String userLocationId;
    private String userLongitude;

    /**
     * The accessors are named getUseName and setUseName while the field is userName. Bean
     * introspection therefore sees a property useName, and a mapper going by accessors will not
     * match userName.
     */
    public String getUseName() {
        return userName;
    }

    public void setUseName(String useName) {
        this.userName = useName;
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
