/*
 * A write-only request body for creating or editing an enterprise. Callers fill it through
 * setters, and because it has no getters its only reader is the serialiser.
 */
package com.talvetor.txrealtimelocation.beans;

/**
 * Request body that creates or edits an enterprise. Dictionary values are ids; factoryGate and
 * workplace are comma-separated file ids. Fields left unset stay null and are not sent.
 */
public class CompanyEnterBean {

    private String name;
    private String type;
    private String master;
    private String address;
    /**
     * Unlike the String fields, engagedCount is an int, so it is sent as 0 when never set.
     */
    private int engagedCount;
    private String phone;
    private String riskOperation;
    private String factoryGate;
    private String workplace;
    /**
     * area1 through area5 are five separate ids, each set on its own; nothing here ties one to
     * another.
     */
    private String area1;
    private String area2;
    private String area3;
    private String area4;
    private String area5;
    /**
     * industryType and industry are separate values; setting one does not set the other.
     */
    private String industryType;
    private String industry;
    /**
     * The field names, including the spelling of bussinessRegNum, are the JSON keys, so renaming a
     * field changes the request.
     */
    private String bussinessRegNum;
    private String legalPerson;
    private String summary;

    public void setName(String name) {
        this.name = name;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setMaster(String master) {
        this.master = master;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setEngagedCount(int engagedCount) {
        this.engagedCount = engagedCount;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setRiskOperation(String riskOperation) {
        this.riskOperation = riskOperation;
    }

    /**
     * Takes ids that the caller has already joined with commas; nothing here splits or checks
     * them.
     */
    public void setFactoryGate(String factoryGate) {
        this.factoryGate = factoryGate;
    }

    public void setWorkplace(String workplace) {
        this.workplace = workplace;
    }

    public void setArea1(String area1) {
        this.area1 = area1;
    }

    public void setArea2(String area2) {
        this.area2 = area2;
    }

    public void setArea3(String area3) {
        this.area3 = area3;
    }

    public void setArea4(String area4) {
        this.area4 = area4;
    }

    public void setArea5(String area5) {
        this.area5 = area5;
    }

    public void setIndustryType(String industryType) {
        this.industryType = industryType;
    }

    public void setIndustry(String industry) {
        this.industry = industry;
    }

    public void setBussinessRegNum(String bussinessRegNum) {
        this.bussinessRegNum = bussinessRegNum;
    }

    public void setLegalPerson(String legalPerson) {
        this.legalPerson = legalPerson;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }
}
