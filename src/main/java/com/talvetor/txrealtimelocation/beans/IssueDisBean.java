/*
 * Has the same shape as IssueCheckBean (an opinion string, a photos string and an integer status)
 * with plain accessors and no validation.
 */
package com.talvetor.txrealtimelocation.beans;

public class IssueDisBean {
    private String handleOpinion;
    private String handlePhotos;
    /**
     * Reads as 0 when unset; no set of allowed values is enforced here.
     */
    private int handleStatus;

    public String getHandleOpinion() {
        return handleOpinion;
    }

    public void setHandleOpinion(String handleOpinion) {
        this.handleOpinion = handleOpinion;
    }

    public String getHandlePhotos() {
        return handlePhotos;
    }

    public void setHandlePhotos(String handlePhotos) {
        this.handlePhotos = handlePhotos;
    }

    public int getHandleStatus() {
        return handleStatus;
    }

    public void setHandleStatus(int handleStatus) {
        this.handleStatus = handleStatus;
    }
}
