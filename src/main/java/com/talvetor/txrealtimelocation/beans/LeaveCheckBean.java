/*
 * Carries a leave decision as an integer state plus a refusal text, both plain fields with getters
 * and setters and no checks.
 */
package com.talvetor.txrealtimelocation.beans;

public class LeaveCheckBean {

    private String leaveRefuseSummary;
    /**
     * Same name and type as LeaveDetailBean.leaveState; reads as 0 when unset.
     */
    private int leaveState;

    public String getLeaveRefuseSummary() {
        return leaveRefuseSummary;
    }

    public void setLeaveRefuseSummary(String leaveRefuseSummary) {
        this.leaveRefuseSummary = leaveRefuseSummary;
    }

    public int getLeaveState() {
        return leaveState;
    }

    public void setLeaveState(int leaveState) {
        this.leaveState = leaveState;
    }
}
