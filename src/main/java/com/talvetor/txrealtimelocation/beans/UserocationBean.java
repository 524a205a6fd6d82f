/*
 * Holds one user's position record as eight strings and orders records by their creation time
 * text, so a list of them can be sorted with the natural ordering. All other members are plain
 * getters and setters.
 */
package com.talvetor.txrealtimelocation.beans;

public class UserocationBean  implements Comparable<UserocationBean> {

    private String creator;
    private String gmtCreate;
    private String isOverstep;
    private String userLatitude;
    private String userLocation;
    private String userLocationId;
    private String userLongitude;
    private String userName;

    /**
     * Compares gmtCreate with String.compareTo and collapses the result to -1, 0 or 1. The order
     * goes character by character, so it matches time order only when all values share one
     * zero-padded format: "09:05" sorts before "10:00", but "9:05" sorts after "10:00" because '9'
     * is greater than '1'. A null gmtCreate on either side throws NullPointerException.
     */
    @Override
    public int compareTo(UserocationBean o) {
        if (this.gmtCreate.compareTo(o.getGmtCreate()) > 0) {
            // 大于
            return 1;
        } else if (this.gmtCreate.compareTo(o.getGmtCreate()) < 0) {
            // 小于
            return -1;
        } else {
            // 相等
            return 0;
        }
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

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }
}
