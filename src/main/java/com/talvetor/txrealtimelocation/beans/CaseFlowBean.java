/*
 * A read-only record of one case processing step, filled from JSON. It carries who handled the
 * step, the opinion, option type and status, and the photo ids.
 */
package com.talvetor.txrealtimelocation.beans;

/**
 * One processing step of a case. userPhotos holds comma-separated file ids.
 */
public class CaseFlowBean {

    private String gmtCreate;
    private String userOpinion;
    private String userName;
    /**
     * handleTime is an int, so a missing value reads as 0 rather than null.
     */
    private int handleTime;
    private String userPhone;
    private String optionType;
    private String handleUserName;
    private String handleStatus;
    private String userPhotos;

    public String getGmtCreate() {
        return gmtCreate;
    }

    public String getUserOpinion() {
        return userOpinion;
    }

    public String getUserName() {
        return userName;
    }

    public int getHandleTime() {
        return handleTime;
    }

    public String getUserPhone() {
        return userPhone;
    }

    public String getOptionType() {
        return optionType;
    }

    public String getHandleUserName() {
        return handleUserName;
    }

    public String getHandleStatus() {
        return handleStatus;
    }

    public String getUserPhotos() {
        return userPhotos;
    }
}
