/*
 * Holds one page of rows plus page and total numbers, where each row is a RowsBean of identifiers,
 * descriptive strings and three integer status values. The class does no work: a caller fills it
 * through setters and reads it back through getters. Nothing links page, total and the row list,
 * so keeping them consistent is up to whoever fills it. Numeric fields read as 0 and reference
 * fields as null until set.
 */
package com.talvetor.txrealtimelocation.beans;

import java.util.List;

public class CounterCheckListBean {

    /**
     * Page number as supplied, with no range check, so 0 means both "never set" and an explicit 0.
     */
    private int page;
    /**
     * Nothing compares this with rows.size(), so a page holding 10 rows can report total 57, or 0,
     * without complaint.
     */
    private int total;
    /**
     * Null until setRows runs, so code that iterates must handle null as well as an empty list.
     */
    private List<RowsBean> rows;

    public int getPage() {
        return page;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    /**
     * Returns the stored list reference itself, so a caller's changes to it show up in this bean.
     */
    public List<RowsBean> getRows() {
        return rows;
    }

    /**
     * Keeps the caller's list reference without copying, so later edits to that list are seen
     * here.
     */
    public void setRows(List<RowsBean> rows) {
        this.rows = rows;
    }

    /**
     * One row of the page. Every field except the three status integers is a String, including
     * engagedCountJoinByEnterpriseId, so any numeric parsing happens outside this class.
     */
    public static class RowsBean {

        /**
         * The same field name and type also appear on HistoryMissionBean and
         * OptionsSubmitBean.HiddenDangerReportsBean.
         */
        private String checkId;
        /**
         * Same name and type as OptionsSubmitBean.enterpriseId.
         */
        private String enterpriseId;
        /**
         * The JoinByEnterpriseId strings are held as given; no field here is filled or derived
         * from enterpriseId inside this class.
         */
        private String nameJoinByEnterpriseId;
        private String typeJoinByEnterpriseId;
        /**
         * Each DictionaryName field (type, industry, riskOperation) is a separate string beside
         * its JoinByEnterpriseId counterpart, and neither is computed from the other here.
         */
        private String typeDictionaryName;
        /**
         * The five area strings are separate fields rather than a list, so adding another level
         * means adding a new field and accessor pair.
         */
        private String area1JoinByEnterpriseId;
        private String area2JoinByEnterpriseId;
        private String area3JoinByEnterpriseId;
        private String area4JoinByEnterpriseId;
        private String area5JoinByEnterpriseId;
        private String addressJoinByEnterpriseId;
        private String industryJoinByEnterpriseId;
        private String industryDictionaryName;
        /**
         * A count kept as a String: a value such as "12" must be parsed by the reader, and a null
         * or non-numeric value fails only at that point.
         */
        private String engagedCountJoinByEnterpriseId;
        private String riskOperationJoinByEnterpriseId;
        private String riskOperationDictionaryName;
        private String masterJoinByEnterpriseId;
        private String phoneJoinByEnterpriseId;
        /**
         * The three ints below are plain ints, not booleans. Any integer is stored, and an unset
         * field reads as 0, the same as an explicit 0.
         */
        private int checkType;
        private int isCoordination;
        private int isComplete;
        /**
         * Kept as an unparsed string; this class applies no date format.
         */
        private String gmtCreate;

        public String getCheckId() {
            return checkId;
        }

        public void setCheckId(String checkId) {
            this.checkId = checkId;
        }

        public String getEnterpriseId() {
            return enterpriseId;
        }

        public void setEnterpriseId(String enterpriseId) {
            this.enterpriseId = enterpriseId;
        }

        public String getNameJoinByEnterpriseId() {
            return nameJoinByEnterpriseId;
        }

        public void setNameJoinByEnterpriseId(String nameJoinByEnterpriseId) {
            this.nameJoinByEnterpriseId = nameJoinByEnterpriseId;
        }

        public String getTypeJoinByEnterpriseId() {
            return typeJoinByEnterpriseId;
        }

        public void setTypeJoinByEnterpriseId(String typeJoinByEnterpriseId) {
            this.typeJoinByEnterpriseId = typeJoinByEnterpriseId;
        }

        public String getTypeDictionaryName() {
            return typeDictionaryName;
        }

        public void setTypeDictionaryName(String typeDictionaryName) {
            this.typeDictionaryName = typeDictionaryName;
        }

        public String getArea1JoinByEnterpriseId() {
            return area1JoinByEnterpriseId;
        }

        public void setArea1JoinByEnterpriseId(String area1JoinByEnterpriseId) {
            this.area1JoinByEnterpriseId = area1JoinByEnterpriseId;
        }

        public String getArea2JoinByEnterpriseId() {
            return area2JoinByEnterpriseId;
        }

        public void setArea2JoinByEnterpriseId(String area2JoinByEnterpriseId) {
            this.area2JoinByEnterpriseId = area2JoinByEnterpriseId;
        }

        public String getArea3JoinByEnterpriseId() {
            return area3JoinByEnterpriseId;
        }

        public void setArea3JoinByEnterpriseId(String area3JoinByEnterpriseId) {
            this.area3JoinByEnterpriseId = area3JoinByEnterpriseId;
        }

        public String getArea4JoinByEnterpriseId() {
            return area4JoinByEnterpriseId;
        }

        public void setArea4JoinByEnterpriseId(String area4JoinByEnterpriseId) {
            this.area4JoinByEnterpriseId = area4JoinByEnterpriseId;
        }

        public String getArea5JoinByEnterpriseId() {
            return area5JoinByEnterpriseId;
        }

        public void setArea5JoinByEnterpriseId(String area5JoinByEnterpriseId) {
            this.area5JoinByEnterpriseId = area5JoinByEnterpriseId;
        }

        public String getAddressJoinByEnterpriseId() {
            return addressJoinByEnterpriseId;
        }

        public void setAddressJoinByEnterpriseId(String addressJoinByEnterpriseId) {
            this.addressJoinByEnterpriseId = addressJoinByEnterpriseId;
        }

        public String getIndustryJoinByEnterpriseId() {
            return industryJoinByEnterpriseId;
        }

        public void setIndustryJoinByEnterpriseId(String industryJoinByEnterpriseId) {
            this.industryJoinByEnterpriseId = industryJoinByEnterpriseId;
        }

        public String getIndustryDictionaryName() {
            return industryDictionaryName;
        }

        public void setIndustryDictionaryName(String industryDictionaryName) {
            this.industryDictionaryName = industryDictionaryName;
        }

        public String getEngagedCountJoinByEnterpriseId() {
            return engagedCountJoinByEnterpriseId;
        }

        public void setEngagedCountJoinByEnterpriseId(String engagedCountJoinByEnterpriseId) {
            this.engagedCountJoinByEnterpriseId = engagedCountJoinByEnterpriseId;
        }

        public String getRiskOperationJoinByEnterpriseId() {
            return riskOperationJoinByEnterpriseId;
        }

        public void setRiskOperationJoinByEnterpriseId(String riskOperationJoinByEnterpriseId) {
            this.riskOperationJoinByEnterpriseId = riskOperationJoinByEnterpriseId;
        }

        public String getRiskOperationDictionaryName() {
            return riskOperationDictionaryName;
        }

        public void setRiskOperationDictionaryName(String riskOperationDictionaryName) {
            this.riskOperationDictionaryName = riskOperationDictionaryName;
        }

        public String getMasterJoinByEnterpriseId() {
            return masterJoinByEnterpriseId;
        }

        public void setMasterJoinByEnterpriseId(String masterJoinByEnterpriseId) {
            this.masterJoinByEnterpriseId = masterJoinByEnterpriseId;
        }

        public String getPhoneJoinByEnterpriseId() {
            return phoneJoinByEnterpriseId;
        }

        public void setPhoneJoinByEnterpriseId(String phoneJoinByEnterpriseId) {
            this.phoneJoinByEnterpriseId = phoneJoinByEnterpriseId;
        }

        public int getCheckType() {
            return checkType;
        }

        public void setCheckType(int checkType) {
            this.checkType = checkType;
        }

        /**
         * Returns the raw int with no mapping, so its meaning is decided by the caller.
         */
        public int getIsCoordination() {
            return isCoordination;
        }

        public void setIsCoordination(int isCoordination) {
            this.isCoordination = isCoordination;
        }

        public int getIsComplete() {
            return isComplete;
        }

        public void setIsComplete(int isComplete) {
            this.isComplete = isComplete;
        }

        public String getGmtCreate() {
            return gmtCreate;
        }

        /**
         * Stored as passed with no parsing, so a malformed timestamp is only noticed by whoever
         * reads it.
         */
        public void setGmtCreate(String gmtCreate) {
            this.gmtCreate = gmtCreate;
        }
    }
}
