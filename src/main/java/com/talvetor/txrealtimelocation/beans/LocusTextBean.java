package com.talvetor.txrealtimelocation.beans;

/**
 * One step of a movement track. type is one of LocusStepAdapter.TYPE_*; second is a duration in seconds.
 */
public class LocusTextBean {

    private int type;
    private int second;
    private String time;
    private String address;

    public int getType() {
        return type;
    }

    public int getSecond() {
        return second;
    }

    public String getTime() {
        return time;
    }

    public String getAddress() {
        return address;
    }
}
