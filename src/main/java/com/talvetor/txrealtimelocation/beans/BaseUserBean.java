package com.talvetor.txrealtimelocation.beans;

/**
 * Reply holding one string: the encrypted login payload (doLogin) or a new file id (uploadImage).
 */
public class BaseUserBean {

    private String data;

    public String getData() {
        return data;
    }
}
