/*
 * Holds one inspection item tied to an industry: the link id, the industry id and name, and the
 * item's id, name, summary and type text. Each setter stores its argument as is and each getter
 * returns it, so the bean only carries data between whoever fills it and whoever reads it.
 */
package com.talvetor.txrealtimelocation.beans;

public class CheckOptionsbean {


    /**
     * industryCheckItemId : 巡检项目关联字典信息列表ID
     * industryId : 所属行业ID
     * industryIdDictionaryName : 所属行业名称
     * checkItemId : 巡检项ID
     * nameJoinByCheckItemId : 巡检项名称
     * summaryJoinByCheckItemId : 巡检项描述
     * typeJoinByCheckItemId : 巡检项类型
     */

    private int type;
    private String industryCheckItemId;
    private String industryId;
    private String industryIdDictionaryName;
    /**
     * The key of the item itself, as distinct from industryCheckItemId, which identifies the
     * pairing of that item with one industry.
     */
    private String checkItemId;
    private String nameJoinByCheckItemId;
    private String summaryJoinByCheckItemId;
    private String typeJoinByCheckItemId;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getIndustryCheckItemId() {
        return industryCheckItemId;
    }

    public void setIndustryCheckItemId(String industryCheckItemId) {
        this.industryCheckItemId = industryCheckItemId;
    }

    public String getIndustryId() {
        return industryId;
    }

    public void setIndustryId(String industryId) {
        this.industryId = industryId;
    }

    public String getIndustryIdDictionaryName() {
        return industryIdDictionaryName;
    }

    public void setIndustryIdDictionaryName(String industryIdDictionaryName) {
        this.industryIdDictionaryName = industryIdDictionaryName;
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
}
