/*
 * Carries the result of one inspection item as strings and integers, with getters and setters and
 * no logic. Apart from hiddenDangerReportId and the three JoinByCheckItemId strings, its fields
 * match OptionsSubmitBean.HiddenDangerReportsBean by name and type. Copying a record into that
 * submit form is therefore a field-by-field transfer of the eight shared fields.
 */
package com.talvetor.txrealtimelocation.beans;

public class HistoryMissionBean {

    /**
     * Has no counterpart in HiddenDangerReportsBean; null until set.
     */
    private String hiddenDangerReportId;

    private String checkId;
    private String checkItemId;
    /**
     * Descriptive strings held as given; nothing here fills them from checkItemId.
     */
    private String nameJoinByCheckItemId;
    private String summaryJoinByCheckItemId;
    private String typeJoinByCheckItemId;
    /**
     * The four ints default to 0 when unset, so a reader cannot tell an explicit 0 from a missing
     * value.
     */
    private int checkResult;
    private int rectificationType;
    private int immediatelyChangeType;
    /**
     * No range check, so zero or negative day counts are stored exactly as passed.
     */
    private int rectificationDays;
    private String summary;
    /**
     * Stored as one String, not a list, so any multi-photo format is handled outside this class.
     */
    private String scenePhotos;

    public String getHiddenDangerReportId() {
        return hiddenDangerReportId;
    }

    public void setHiddenDangerReportId(String hiddenDangerReportId) {
        this.hiddenDangerReportId = hiddenDangerReportId;
    }

    public String getCheckId() {
        return checkId;
    }

    public void setCheckId(String checkId) {
        this.checkId = checkId;
    }

    public String getCheckItemId() {
        return checkItemId;
    }

    public void setCheckItemId(String checkItemId) {
        this.checkItemId = checkItemId;
    }

    public String getNameJoinByCheckItemId() {
        return nameJoinByCheckItemId;
    }

    public void setNameJoinByCheckItemId(String nameJoinByCheckItemId) {
        this.nameJoinByCheckItemId = nameJoinByCheckItemId;
    }

    public String getSummaryJoinByCheckItemId() {
        return summaryJoinByCheckItemId;
    }

    public void setSummaryJoinByCheckItemId(String summaryJoinByCheckItemId) {
        this.summaryJoinByCheckItemId = summaryJoinByCheckItemId;
    }

    public String getTypeJoinByCheckItemId() {
        return typeJoinByCheckItemId;
    }

    public void setTypeJoinByCheckItemId(String typeJoinByCheckItemId) {
        this.typeJoinByCheckItemId = typeJoinByCheckItemId;
    }

    public int getCheckResult() {
        return checkResult;
    }

    public void setCheckResult(int checkResult) {
        this.checkResult = checkResult;
    }

    public int getRectificationType() {
        return rectificationType;
    }

    public void setRectificationType(int rectificationType) {
        this.rectificationType = rectificationType;
    }

    public int getImmediatelyChangeType() {
        return immediatelyChangeType;
    }

    public void setImmediatelyChangeType(int immediatelyChangeType) {
        this.immediatelyChangeType = immediatelyChangeType;
    }

    public int getRectificationDays() {
        return rectificationDays;
    }

    public void setRectificationDays(int rectificationDays) {
        this.rectificationDays = rectificationDays;
    }

    public String getSummary() {
        return summary;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    public String getScenePhotos() {
        return scenePhotos;
    }

    public void setScenePhotos(String scenePhotos) {
        this.scenePhotos = scenePhotos;
    }
}
