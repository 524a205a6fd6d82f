/*
 * A read-only model filled from JSON. It holds the manager's id, name and phone, the area by id
 * and name, the communities as one string, and the level.
 */
package com.talvetor.txrealtimelocation.beans;

/**
 * A community emergency manager. communityBossLevel 1-3; level 3 has no lower level.
 */
public class PersonBean {

    /**
     * The level is an int, so a missing level reads as 0, which lies outside the 1 to 3 range.
     */
    private int communityBossLevel;
    private String areaId;
    private String communityBossId;
    private String areaName;
    private String communityBossPhone;
    private String communityNames;
    private String communityBossName;

    public int getCommunityBossLevel() {
        return communityBossLevel;
    }

    public String getAreaId() {
        return areaId;
    }

    public String getCommunityBossId() {
        return communityBossId;
    }

    public String getAreaName() {
        return areaName;
    }

    public String getCommunityBossPhone() {
        return communityBossPhone;
    }

    public String getCommunityNames() {
        return communityNames;
    }

    public String getCommunityBossName() {
        return communityBossName;
    }
}
