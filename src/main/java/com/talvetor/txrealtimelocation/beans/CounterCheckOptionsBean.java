package com.talvetor.txrealtimelocation.beans;

/**
 * One check item of an earlier check that is to be re-checked.
 */
public class CounterCheckOptionsBean {

    private String checkItemId;
    private String name;

    public String getCheckItemId() {
        return checkItemId;
    }

    public String getName() {
        return name;
    }
}
