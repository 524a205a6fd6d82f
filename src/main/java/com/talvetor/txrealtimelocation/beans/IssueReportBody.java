/*
 * Collects the fields of one case report as fourteen strings, including the coordinates, with
 * plain accessors and a toString. No field is parsed or validated here. Latitude and longitude
 * stay text, so turning them into numbers, and giving meaning to isSelf's string values, happens
 * wherever the body is built or read.
 */
package com.talvetor.txrealtimelocation.beans;

public class IssueReportBody {
    private String areaId;
    private String areaName;
    private String caseContent;
    /**
     * Kept as text, for example "31.2304"; nothing here checks its format or range, and nothing
     * pairs it with caseLongitude.
     */
    private String caseLatitude;
    private String caseAudio;
    private String caseLongitude;
    private String casePhotos;
    private String casePosition;
    private String caseSource;
    private String caseTypeId;
    private String caseTypeName;
    private String communityId;
    private String communityName;
    /**
     * A String rather than a boolean, so values such as "1" or "true" pass through unchanged and
     * are interpreted by whoever reads them.
     */
    private String isSelf;

    public String getCaseAudio() {
        return caseAudio;
    }

    public void setCaseAudio(String caseAudio) {
        this.caseAudio = caseAudio;
    }

    @Override
    public String toString() {
        // Produces IssueReportBody{areaId='…', …}. A null field prints as 'null' inside quotes, so
        // null and the literal text "null" look the same. caseAudio appears second, not in
        // declaration order. A new field appears here only if it is added by hand.
        return "IssueReportBody{" +
                "areaId='" + areaId + '\'' +
                ", caseAudio='" + caseAudio + '\'' +
                ", areaName='" + areaName + '\'' +
                ", caseContent='" + caseContent + '\'' +
                ", caseLatitude='" + caseLatitude + '\'' +
                ", caseLongitude='" + caseLongitude + '\'' +
                ", casePhotos='" + casePhotos + '\'' +
                ", casePosition='" + casePosition + '\'' +
                ", caseSource='" + caseSource + '\'' +
                ", caseTypeId='" + caseTypeId + '\'' +
                ", caseTypeName='" + caseTypeName + '\'' +
                ", communityId='" + communityId + '\'' +
                ", communityName='" + communityName + '\'' +
                ", isSelf='" + isSelf + '\'' +
                '}';
    }

    public String getIsSelf() {
        return isSelf;
    }

    public void setIsSelf(String isSelf) {
        this.isSelf = isSelf;
    }

    public String getAreaId() {
        return areaId;
    }

    public void setAreaId(String areaId) {
        this.areaId = areaId;
    }

    public String getAreaName() {
        return areaName;
    }

    public void setAreaName(String areaName) {
        this.areaName = areaName;
    }

    public String getCaseContent() {
        return caseContent;
    }

    public void setCaseContent(String caseContent) {
        this.caseContent = caseContent;
    }

    public String getCaseLatitude() {
        return caseLatitude;
    }

    public void setCaseLatitude(String caseLatitude) {
        this.caseLatitude = caseLatitude;
    }

    public String getCaseLongitude() {
        return caseLongitude;
    }

    public void setCaseLongitude(String caseLongitude) {
        this.caseLongitude = caseLongitude;
    }

    public String getCasePhotos() {
        return casePhotos;
    }

    public void setCasePhotos(String casePhotos) {
        this.casePhotos = casePhotos;
    }

    public String getCasePosition() {
        return casePosition;
    }

    public void setCasePosition(String casePosition) {
        this.casePosition = casePosition;
    }

    public String getCaseSource() {
        return caseSource;
    }

    public void setCaseSource(String caseSource) {
        this.caseSource = caseSource;
    }

    public String getCaseTypeId() {
        return caseTypeId;
    }

    public void setCaseTypeId(String caseTypeId) {
        this.caseTypeId = caseTypeId;
    }

    public String getCaseTypeName() {
        return caseTypeName;
    }

    public void setCaseTypeName(String caseTypeName) {
        this.caseTypeName = caseTypeName;
    }

    public String getCommunityId() {
        return communityId;
    }

    public void setCommunityId(String communityId) {
        this.communityId = communityId;
    }

    public String getCommunityName() {
        return communityName;
    }

    public void setCommunityName(String communityName) {
        this.communityName = communityName;
    }
}
