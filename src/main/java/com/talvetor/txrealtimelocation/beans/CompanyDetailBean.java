/*
 * Holds the full record of one enterprise: identity, type, five area fields, address, industry
 * category and industry, headcount, risky-operation value, person in charge and phone, gate and
 * workplace, registration number, legal person and summary. Most coded fields come with a
 * DictionaryName twin holding the readable name, so the code and its name travel together. Every
 * accessor is a plain field read or write with no validation or conversion, and an unset String
 * stays null.
 */
package com.talvetor.txrealtimelocation.beans;

public class CompanyDetailBean {


    /**
     * The key of the enterprise; CompanyListDataBean.RowsBean declares a field with the same name,
     * which a caller can use to match a list row to this detail record.
     */
    private String enterpriseId;
    private String name;
    /**
     * A code whose readable form sits in typeDictionaryName; the two are set independently, so
     * nothing here keeps them in step.
     */
    private String type;
    private String typeDictionaryName;
    /**
     * area1 to area5 hold five area codes, each followed by its DictionaryName twin; any one left
     * unset stays null without affecting the others.
     */
    private String area1;
    private String area1DictionaryName;
    private String area2;
    private String area2DictionaryName;
    private String area3;
    private String area3DictionaryName;
    private String area4;
    private String area4DictionaryName;
    private String area5;
    private String area5DictionaryName;
    private String address;
    /**
     * industryType and industry are two separate coded fields, each with its own display name, set
     * and read independently.
     */
    private String industryType;
    private String industryTypeDictionaryName;
    private String industry;
    private String industryDictionaryName;
    /**
     * An int, so an absent value reads as 0 and cannot be told apart from a real count of zero;
     * the list row's engagedCountJoinByEnterpriseId is a String instead, so moving a value between
     * them needs a parse or format step.
     */
    private int engagedCount;
    /**
     * Stored as text, so callers compare it as a String; riskOperationDictionaryName carries its
     * readable form.
     */
    private String riskOperation;
    private String riskOperationDictionaryName;
    /**
     * master and phone are free text; this class applies no format or length check to either.
     */
    private String master;
    private String phone;
    /**
     * factoryGate and workplace are plain strings with no limit placed on their content here.
     */
    private String factoryGate;
    private String workplace;
    private String bussinessRegNum;
    private String legalPerson;
    private String summary;

    public String getEnterpriseId() {
        return enterpriseId;
    }

    public void setEnterpriseId(String enterpriseId) {
        this.enterpriseId = enterpriseId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getTypeDictionaryName() {
        return typeDictionaryName;
    }

    public void setTypeDictionaryName(String typeDictionaryName) {
        this.typeDictionaryName = typeDictionaryName;
    }

    public String getArea1() {
        return area1;
    }

    public void setArea1(String area1) {
        this.area1 = area1;
    }

    public String getArea1DictionaryName() {
        return area1DictionaryName;
    }

    public void setArea1DictionaryName(String area1DictionaryName) {
        this.area1DictionaryName = area1DictionaryName;
    }

    public String getArea2() {
        return area2;
    }

    public void setArea2(String area2) {
        this.area2 = area2;
    }

    public String getArea2DictionaryName() {
        return area2DictionaryName;
    }

    public void setArea2DictionaryName(String area2DictionaryName) {
        this.area2DictionaryName = area2DictionaryName;
    }

    public String getArea3() {
        return area3;
    }

    public void setArea3(String area3) {
        this.area3 = area3;
    }

    public String getArea3DictionaryName() {
        return area3DictionaryName;
    }

    public void setArea3DictionaryName(String area3DictionaryName) {
        this.area3DictionaryName = area3DictionaryName;
    }

    public String getArea4() {
        return area4;
    }

    public void setArea4(String area4) {
        this.area4 = area4;
    }

    public String getArea4DictionaryName() {
        return area4DictionaryName;
    }

    public void setArea4DictionaryName(String area4DictionaryName) {
        this.area4DictionaryName = area4DictionaryName;
    }

    public String getArea5() {
        return area5;
    }

    public void setArea5(String area5) {
        this.area5 = area5;
    }

    public String getArea5DictionaryName() {
        return area5DictionaryName;
    }

    public void setArea5DictionaryName(String area5DictionaryName) {
        this.area5DictionaryName = area5DictionaryName;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getIndustryType() {
        return industryType;
    }

    public void setIndustryType(String industryType) {
        this.industryType = industryType;
    }

    public String getIndustryTypeDictionaryName() {
        return industryTypeDictionaryName;
    }

    public void setIndustryTypeDictionaryName(String industryTypeDictionaryName) {
        this.industryTypeDictionaryName = industryTypeDictionaryName;
    }

    public String getIndustry() {
        return industry;
    }

    public void setIndustry(String industry) {
        this.industry = industry;
    }

    public String getIndustryDictionaryName() {
        return industryDictionaryName;
    }

    public void setIndustryDictionaryName(String industryDictionaryName) {
        this.industryDictionaryName = industryDictionaryName;
    }

    /**
     * Never returns null; gives 0 when no count was set.
     */
    public int getEngagedCount() {
        return engagedCount;
    }

    public void setEngagedCount(int engagedCount) {
        this.engagedCount = engagedCount;
    }

    public String getRiskOperation() {
        return riskOperation;
    }

    public void setRiskOperation(String riskOperation) {
        this.riskOperation = riskOperation;
    }

    public String getRiskOperationDictionaryName() {
        return riskOperationDictionaryName;
    }

    public void setRiskOperationDictionaryName(String riskOperationDictionaryName) {
        this.riskOperationDictionaryName = riskOperationDictionaryName;
    }

    public String getMaster() {
        return master;
    }

    public void setMaster(String master) {
        this.master = master;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getFactoryGate() {
        return factoryGate;
    }

    public void setFactoryGate(String factoryGate) {
        this.factoryGate = factoryGate;
    }

    public String getWorkplace() {
        return workplace;
    }

    public void setWorkplace(String workplace) {
        this.workplace = workplace;
    }

    public String getBussinessRegNum() {
        return bussinessRegNum;
    }

    public void setBussinessRegNum(String bussinessRegNum) {
        this.bussinessRegNum = bussinessRegNum;
    }

    public String getLegalPerson() {
        return legalPerson;
    }

    public void setLegalPerson(String legalPerson) {
        this.legalPerson = legalPerson;
    }

    public String getSummary() {
        return summary;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }
}
