package com.talvetor.txrealtimelocation.beans;

/**
 * Reply of the version check: data is the latest versionCode.
 */
public class VersionBean {

    private int data;

    public int getData() {
        return data;
    }
}
