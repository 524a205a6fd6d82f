/*
 * Carries the five strings of a new leave request, with names and types that match the
 * corresponding fields of LeaveDetailBean, through plain getters and setters.
 */
package com.talvetor.txrealtimelocation.beans;

public class LeavePostBean {
    /**
     * All five fields are Strings, including leaveTimeLong, so any numeric value is carried as
     * text and checked nowhere in this class.
     */
    private String leaveTimeApm;

    private String leaveSummary;
    private String leaveTime;
    private String leaveTimeLong;
    private String leaveType;

    public String getLeaveTimeApm() {
        return leaveTimeApm;
    }

    public void setLeaveTimeApm(String leaveTimeApm) {
        this.leaveTimeApm = leaveTimeApm;
    }

    public String getLeaveSummary() {
        return leaveSummary;
    }

    public void setLeaveSummary(String leaveSummary) {
        this.leaveSummary = leaveSummary;
    }

    public String getLeaveTime() {
        return leaveTime;
    }

    public void setLeaveTime(String leaveTime) {
        this.leaveTime = leaveTime;
    }

    public String getLeaveTimeLong() {
        return leaveTimeLong;
    }

    public void setLeaveTimeLong(String leaveTimeLong) {
        this.leaveTimeLong = leaveTimeLong;
    }

    public String getLeaveType() {
        return leaveType;
    }

    public void setLeaveType(String leaveType) {
        this.leaveType = leaveType;
    }
}
