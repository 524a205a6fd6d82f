/*
 * Holds the full record of one leave request. It has the same five request strings as
 * LeavePostBean, the integer state and refusal text found in LeaveCheckBean, and identifiers and
 * names for the leave, its approver and the requester. The class only stores values and derives no
 * field from another. Timing fields such as leaveTime, leaveTimeLong and leaveTimeApm are
 * independent strings, and nothing here keeps them consistent.
 */
package com.talvetor.txrealtimelocation.beans;

public class LeaveDetailBean {

    private String leaveRefuseSummary;
    private String leaveTimeApm;
    private String approverId;
    private String approverName;
    private String leaveId;
    /**
     * The only non-String field, which reads as 0 when unset.
     */
    private int leaveState;
    private String leaveSummary;
    /**
     * Held as unparsed text; no date or duration format is applied here.
     */
    private String leaveTime;
    private String leaveTimeLong;
    private String leaveType;
    private String leaveUserName;

    public String getLeaveUserName() {
        return leaveUserName;
    }

    public void setLeaveUserName(String leaveUserName) {
        this.leaveUserName = leaveUserName;
    }

    public String getLeaveRefuseSummary() {
        return leaveRefuseSummary;
    }

    public void setLeaveRefuseSummary(String leaveRefuseSummary) {
        this.leaveRefuseSummary = leaveRefuseSummary;
    }

    public String getLeaveTimeApm() {
        return leaveTimeApm;
    }

    public void setLeaveTimeApm(String leaveTimeApm) {
        this.leaveTimeApm = leaveTimeApm;
    }

    public String getApproverId() {
        return approverId;
    }

    public void setApproverId(String approverId) {
        this.approverId = approverId;
    }

    public String getApproverName() {
        return approverName;
    }

    public void setApproverName(String approverName) {
        this.approverName = approverName;
    }

    public String getLeaveId() {
        return leaveId;
    }

    public void setLeaveId(String leaveId) {
        this.leaveId = leaveId;
    }

    public int getLeaveState() {
        return leaveState;
    }

    public void setLeaveState(int leaveState) {
        this.leaveState = leaveState;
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
