/*
 * Carries one page of the enterprises under the current grid: the page number, the total count,
 * and the rows on that page, each a RowsBean. A RowsBean flattens the link between an enterprise
 * and a grid worker together with the enterprise's own fields, which carry the JoinByEnterpriseId
 * suffix, and the display names for its coded fields. Every accessor stores or returns its value
 * directly; getRows hands back the same list object it holds, so changes a caller makes to that
 * list show up in the bean.
 */
package com.talvetor.txrealtimelocation.beans;

import java.util.List;

/**
 * 功能： 获取当前网格下所有企业列表实体
 */
public class CompanyListDataBean {


    /**
     * page : 页号
     * total : 总数
     * rows : 企业列表
     */

    private int page;
    /**
     * Counts all matching enterprises, not only those in rows; for example, if each page carries
     * 20 rows and total is 45, rounding 45 over 20 up gives 3 pages, the last holding 5.
     */
    private int total;
    /**
     * Stays null until set and may be set to an empty list, so a loop over getRows needs a null
     * check first.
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
     * Returns the held list itself, not a copy, so adding or removing items through it edits this
     * bean.
     */
    public List<RowsBean> getRows() {
        return rows;
    }

    public void setRows(List<RowsBean> rows) {
        this.rows = rows;
    }

    /**
     * One enterprise row as bound to a grid worker: the binding id, the user id, the enterprise id
     * and the enterprise's fields joined by that id, with every value, counts and flags included,
     * held as a String.
     */
    public static class RowsBean {
        /**
         * userId : 用户id
         * phoneJoinByEnterpriseId : 联系电话
         * riskOperationJoinByEnterpriseId : 是否涉及危险作业（0未涉及；1涉及）
         * enterpriseId : 企业id
         * typeDictionaryName : 动态字典表中‘type‘对应的名字
         * area2DictionaryName : 动态字典表中‘area2‘对应的名字
         * enterpriseOfGridOperatorId : 绑定网格员id
         * nameJoinByEnterpriseId : 企业名称
         * addressJoinByEnterpriseId : 地址
         * riskOperationDictionaryName : 动态字典表中‘riskOperation‘对应的名字
         * masterJoinByEnterpriseId : 主负责人
         * typeJoinByEnterpriseId : 类型(根据动态字典表)
         * engagedCountJoinByEnterpriseId : 从业人数
         * area5DictionaryName : 动态字典表中‘area5‘对应的名字
         * area1DictionaryName : 动态字典表中‘area1‘对应的名字
         * industryJoinByEnterpriseId : 行业（根据动态字典表）
         * industryDictionaryName : 动态字典表中‘industry‘对应的名字
         * area3DictionaryName : 动态字典表中‘area3‘对应的名字
         * area4DictionaryName : 动态字典表中‘area4‘对应的名字
         */

        private String userId;
        private String phoneJoinByEnterpriseId;
        /**
         * Text, not a number or boolean, so a test such as "1".equals(value) is needed rather than
         * a numeric comparison; a null value simply fails that test.
         */
        private String riskOperationJoinByEnterpriseId;
        /**
         * Shares its name with the key in CompanyDetailBean, which lets a row be matched to the
         * full record of the same enterprise.
         */
        private String enterpriseId;
        /**
         * The area codes arrive as area1JoinByEnterpriseId to area5JoinByEnterpriseId with
         * readable names in area1DictionaryName to area5DictionaryName, spread through these
         * declarations in mixed order; each is reached by name through its own accessor pair.
         */
        private String area5JoinByEnterpriseId;
        private String typeDictionaryName;
        private String area3JoinByEnterpriseId;
        private String area4JoinByEnterpriseId;
        private String area2DictionaryName;
        /**
         * The id of the binding between this enterprise and a grid worker, distinct from both
         * enterpriseId and userId.
         */
        private String enterpriseOfGridOperatorId;
        private String nameJoinByEnterpriseId;
        private String addressJoinByEnterpriseId;
        private String riskOperationDictionaryName;
        private String masterJoinByEnterpriseId;
        /**
         * The type code as text; typeDictionaryName holds its readable name, and the two are set
         * separately, so nothing keeps them matched.
         */
        private String typeJoinByEnterpriseId;
        /**
         * Held as a String, unlike the int engagedCount in CompanyDetailBean, so arithmetic needs
         * Integer.parseInt, which throws NumberFormatException when the text is null, empty or not
         * a number; for example "12" parses to 12.
         */
        private String engagedCountJoinByEnterpriseId;
        private String area5DictionaryName;
        private String area1DictionaryName;
        /**
         * Follows the same pairing as the type code: the code here, its readable name in
         * industryDictionaryName.
         */
        private String industryJoinByEnterpriseId;
        private String industryDictionaryName;
        private String area3DictionaryName;
        private String area1JoinByEnterpriseId;
        private String area2JoinByEnterpriseId;
        private String area4DictionaryName;

        public String getUserId() {
            return userId;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }

        public String getPhoneJoinByEnterpriseId() {
            return phoneJoinByEnterpriseId;
        }

        public void setPhoneJoinByEnterpriseId(String phoneJoinByEnterpriseId) {
            this.phoneJoinByEnterpriseId = phoneJoinByEnterpriseId;
        }

        public String getRiskOperationJoinByEnterpriseId() {
            return riskOperationJoinByEnterpriseId;
        }

        public void setRiskOperationJoinByEnterpriseId(String riskOperationJoinByEnterpriseId) {
            this.riskOperationJoinByEnterpriseId = riskOperationJoinByEnterpriseId;
        }

        public String getEnterpriseId() {
            return enterpriseId;
        }

        public void setEnterpriseId(String enterpriseId) {
            this.enterpriseId = enterpriseId;
        }

        public String getArea5JoinByEnterpriseId() {
            return area5JoinByEnterpriseId;
        }

        public void setArea5JoinByEnterpriseId(String area5JoinByEnterpriseId) {
            this.area5JoinByEnterpriseId = area5JoinByEnterpriseId;
        }

        public String getTypeDictionaryName() {
            return typeDictionaryName;
        }

        public void setTypeDictionaryName(String typeDictionaryName) {
            this.typeDictionaryName = typeDictionaryName;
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

        public String getArea2DictionaryName() {
            return area2DictionaryName;
        }

        public void setArea2DictionaryName(String area2DictionaryName) {
            this.area2DictionaryName = area2DictionaryName;
        }

        public String getEnterpriseOfGridOperatorId() {
            return enterpriseOfGridOperatorId;
        }

        public void setEnterpriseOfGridOperatorId(String enterpriseOfGridOperatorId) {
            this.enterpriseOfGridOperatorId = enterpriseOfGridOperatorId;
        }

        public String getNameJoinByEnterpriseId() {
            return nameJoinByEnterpriseId;
        }

        public void setNameJoinByEnterpriseId(String nameJoinByEnterpriseId) {
            this.nameJoinByEnterpriseId = nameJoinByEnterpriseId;
        }

        public String getAddressJoinByEnterpriseId() {
            return addressJoinByEnterpriseId;
        }

        public void setAddressJoinByEnterpriseId(String addressJoinByEnterpriseId) {
            this.addressJoinByEnterpriseId = addressJoinByEnterpriseId;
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

        public String getTypeJoinByEnterpriseId() {
            return typeJoinByEnterpriseId;
        }

        public void setTypeJoinByEnterpriseId(String typeJoinByEnterpriseId) {
            this.typeJoinByEnterpriseId = typeJoinByEnterpriseId;
        }

        public String getEngagedCountJoinByEnterpriseId() {
            return engagedCountJoinByEnterpriseId;
        }

        public void setEngagedCountJoinByEnterpriseId(String engagedCountJoinByEnterpriseId) {
            this.engagedCountJoinByEnterpriseId = engagedCountJoinByEnterpriseId;
        }

        public String getArea5DictionaryName() {
            return area5DictionaryName;
        }

        public void setArea5DictionaryName(String area5DictionaryName) {
            this.area5DictionaryName = area5DictionaryName;
        }

        public String getArea1DictionaryName() {
            return area1DictionaryName;
        }

        public void setArea1DictionaryName(String area1DictionaryName) {
            this.area1DictionaryName = area1DictionaryName;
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

        public String getArea3DictionaryName() {
            return area3DictionaryName;
        }

        public void setArea3DictionaryName(String area3DictionaryName) {
            this.area3DictionaryName = area3DictionaryName;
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

        public String getArea4DictionaryName() {
            return area4DictionaryName;
        }

        public void setArea4DictionaryName(String area4DictionaryName) {
            this.area4DictionaryName = area4DictionaryName;
        }
    }
}
