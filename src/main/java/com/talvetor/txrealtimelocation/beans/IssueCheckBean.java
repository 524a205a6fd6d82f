/*
 * Holds an opinion text, a photos string and an integer pass value for one check, accessed only
 * through plain getters and setters.
 */
package com.talvetor.txrealtimelocation.beans;

public class IssueCheckBean {
    private String inspectOpinion;
    private String inspectPhotos;
    /**
     * A plain int, not a boolean: any integer is stored, and an unset value reads as 0.
     */
    private int isPass;

    public String getInspectOpinion() {
        return inspectOpinion;
    }

    public void setInspectOpinion(String inspectOpinion) {
        this.inspectOpinion = inspectOpinion;
    }

    public String getInspectPhotos() {
        return inspectPhotos;
    }

    public void setInspectPhotos(String inspectPhotos) {
        this.inspectPhotos = inspectPhotos;
    }

    public int getIsPass() {
        return isPass;
    }

    public void setIsPass(int isPass) {
        this.isPass = isPass;
    }
}
