/*
 * A write-only request body for a profile change: callers set the four fields, and fields never
 * set stay null.
 */
package com.talvetor.txrealtimelocation.beans;

/**
 * Request body of a profile change.
 */
public class ChangeUserInfoBean {

    private String avatar;
    private String email;
    private String phone;
    private String name;

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setName(String name) {
        this.name = name;
    }
}
