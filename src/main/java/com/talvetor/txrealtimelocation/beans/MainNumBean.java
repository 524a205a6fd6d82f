/*
 * Holds three integer counts with getters and setters. Each defaults to 0 until set, so a bean
 * that was never filled reads as all zeros rather than as missing.
 */
package com.talvetor.txrealtimelocation.beans;

public class MainNumBean {

    private int caseOfMine;
    private int countOfDaily;
    private int handleOfMine;

    public int getCaseOfMine() {
        return caseOfMine;
    }

    public void setCaseOfMine(int caseOfMine) {
        this.caseOfMine = caseOfMine;
    }

    public int getCountOfDaily() {
        return countOfDaily;
    }

    public void setCountOfDaily(int countOfDaily) {
        this.countOfDaily = countOfDaily;
    }

    public int getHandleOfMine() {
        return handleOfMine;
    }

    public void setHandleOfMine(int handleOfMine) {
        this.handleOfMine = handleOfMine;
    }
}
