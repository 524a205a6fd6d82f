/*
 * Holds a day's time settings as twelve strings in three groups, am, pm and n, each with a start
 * punch time, start work time, end work time and end punch time. Values are only stored and
 * printed: nothing here parses them or checks their order, so any string, including null, is
 * accepted. Implementing Serializable lets a whole instance go through Java serialization, which
 * works because every field is a String.
 */
package com.talvetor.txrealtimelocation.beans;

import java.io.Serializable;

public class SignTimeBean implements Serializable {
    /**
     * Morning group, declared in the punch, work, work, punch order that the other two groups
     * repeat.
     */
    private String amStartPunchTime;
    private String amStartWorkTime;
    private String amEndWorkTime;
    private String amEndPunchTime;
    /**
     * Afternoon group, with the same four slots as the morning one.
     */
    private String pmStartPunchTime;
    private String pmStartWorkTime;
    private String pmEndWorkTime;
    private String pmEndPunchTime;
    /**
     * The n group has the same four slots; its getters and setters are named with a capital N,
     * such as getNStartPunchTime.
     */
    private String nStartPunchTime;
    private String nStartWorkTime;
    private String nEndWorkTime;
    private String nEndPunchTime;

    /**
     * Fields print in declaration order, each wrapped in single quotes, and an unset field shows
     * as 'null': with only amStartPunchTime set to "08:30", the output starts
     * SignTimeBean{amStartPunchTime='08:30', amStartWorkTime='null'.
     */
    @Override
    public String toString() {
        return "SignTimeBean{" +
                "amStartPunchTime='" + amStartPunchTime + '\'' +
                ", amStartWorkTime='" + amStartWorkTime + '\'' +
                ", amEndWorkTime='" + amEndWorkTime + '\'' +
                ", amEndPunchTime='" + amEndPunchTime + '\'' +
                ", pmStartPunchTime='" + pmStartPunchTime + '\'' +
                ", pmStartWorkTime='" + pmStartWorkTime + '\'' +
                ", pmEndWorkTime='" + pmEndWorkTime + '\'' +
                ", pmEndPunchTime='" + pmEndPunchTime + '\'' +
                ", nStartPunchTime='" + nStartPunchTime + '\'' +
                ", nStartWorkTime='" + nStartWorkTime + '\'' +
                ", nEndWorkTime='" + nEndWorkTime + '\'' +
                ", nEndPunchTime='" + nEndPunchTime + '\'' +
                '}';
    }

    public String getAmStartPunchTime() {
        return amStartPunchTime;
    }

    public void setAmStartPunchTime(String amStartPunchTime) {
        this.amStartPunchTime = amStartPunchTime;
    }

    public String getAmStartWorkTime() {
        return amStartWorkTime;
    }

    public void setAmStartWorkTime(String amStartWorkTime) {
        this.amStartWorkTime = amStartWorkTime;
    }

    public String getAmEndWorkTime() {
        return amEndWorkTime;
    }

    public void setAmEndWorkTime(String amEndWorkTime) {
        this.amEndWorkTime = amEndWorkTime;
    }

    public String getAmEndPunchTime() {
        return amEndPunchTime;
    }

    public void setAmEndPunchTime(String amEndPunchTime) {
        this.amEndPunchTime = amEndPunchTime;
    }

    public String getPmStartPunchTime() {
        return pmStartPunchTime;
    }

    public void setPmStartPunchTime(String pmStartPunchTime) {
        this.pmStartPunchTime = pmStartPunchTime;
    }

    public String getPmStartWorkTime() {
        return pmStartWorkTime;
    }

    public void setPmStartWorkTime(String pmStartWorkTime) {
        this.pmStartWorkTime = pmStartWorkTime;
    }

    public String getPmEndWorkTime() {
        return pmEndWorkTime;
    }

    public void setPmEndWorkTime(String pmEndWorkTime) {
        this.pmEndWorkTime = pmEndWorkTime;
    }

    public String getPmEndPunchTime() {
        return pmEndPunchTime;
    }

    public void setPmEndPunchTime(String pmEndPunchTime) {
        this.pmEndPunchTime = pmEndPunchTime;
    }

    public String getNStartPunchTime() {
        return nStartPunchTime;
    }

    public void setNStartPunchTime(String nStartPunchTime) {
        this.nStartPunchTime = nStartPunchTime;
    }

    public String getNStartWorkTime() {
        return nStartWorkTime;
    }

    public void setNStartWorkTime(String nStartWorkTime) {
        this.nStartWorkTime = nStartWorkTime;
    }

    public String getNEndWorkTime() {
        return nEndWorkTime;
    }

    public void setNEndWorkTime(String nEndWorkTime) {
        this.nEndWorkTime = nEndWorkTime;
    }

    public String getNEndPunchTime() {
        return nEndPunchTime;
    }

    public void setNEndPunchTime(String nEndPunchTime) {
        this.nEndPunchTime = nEndPunchTime;
    }
}
