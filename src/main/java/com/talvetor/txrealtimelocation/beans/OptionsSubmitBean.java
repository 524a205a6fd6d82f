/*
 * Collects a check submission: an enterprise identifier, three integers whose names match those in
 * CounterCheckListBean.RowsBean, and a list of per-item results. Each HiddenDangerReportsBean
 * carries the eight fields it shares with HistoryMissionBean, so items from that bean can be
 * copied across field by field. The class validates nothing and holds the list by reference.
 */
package com.talvetor.txrealtimelocation.beans;

import java.util.List;

public class OptionsSubmitBean {

    /**
     * checkType, isComplete and isCoordination are plain ints, and an unset value reads as 0, the
     * same as an explicit 0.
     */
    private int checkType;
    private String enterpriseId;
    private int isComplete;
    private int isCoordination;
    /**
     * Null until set. Null and an empty list are both possible, and nothing here turns one into
     * the other.
     */
    private List<HiddenDangerReportsBean> hiddenDangerReports;

    public int getCheckType() {
        return checkType;
    }

    public void setCheckType(int checkType) {
        this.checkType = checkType;
    }

    public String getEnterpriseId() {
        return enterpriseId;
    }

    public void setEnterpriseId(String enterpriseId) {
        this.enterpriseId = enterpriseId;
    }

    public int getIsComplete() {
        return isComplete;
    }

    public void setIsComplete(int isComplete) {
        this.isComplete = isComplete;
    }

    public int getIsCoordination() {
        return isCoordination;
    }

    public void setIsCoordination(int isCoordination) {
        this.isCoordination = isCoordination;
    }

    public List<HiddenDangerReportsBean> getHiddenDangerReports() {
        return hiddenDangerReports;
    }

    /**
     * Keeps the caller's list, not a copy, so items added to it afterwards become part of this
     * bean.
     */
    public void setHiddenDangerReports(List<HiddenDangerReportsBean> hiddenDangerReports) {
        this.hiddenDangerReports = hiddenDangerReports;
    }

    /**
     * One item result. checkId and checkItemId identify it, the four ints default to 0, and
     * scenePhotos and summary are free text.
     */
    public static class HiddenDangerReportsBean {

        private String checkId;
        private String checkItemId;
        private int checkResult;
        private int immediatelyChangeType;
        /**
         * No range check, so zero or negative day counts are stored as given.
         */
        private int rectificationDays;
        private int rectificationType;
        private String scenePhotos;
        private String summary;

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

        public int getCheckResult() {
            return checkResult;
        }

        public void setCheckResult(int checkResult) {
            this.checkResult = checkResult;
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

        public int getRectificationType() {
            return rectificationType;
        }

        public void setRectificationType(int rectificationType) {
            this.rectificationType = rectificationType;
        }

        public String getScenePhotos() {
            return scenePhotos;
        }

        public void setScenePhotos(String scenePhotos) {
            this.scenePhotos = scenePhotos;
        }

        public String getSummary() {
            return summary;
        }

        public void setSummary(String summary) {
            this.summary = summary;
        }
    }
}
