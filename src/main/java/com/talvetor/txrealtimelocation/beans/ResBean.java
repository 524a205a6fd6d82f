/*
 * Holds code, msg and state strings; the class declares no accessors.
 */
package com.talvetor.txrealtimelocation.beans;

public class ResBean {
    private String code;
    private String msg;
    private String state;
}
