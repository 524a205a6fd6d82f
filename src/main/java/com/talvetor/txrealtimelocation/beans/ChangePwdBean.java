package com.talvetor.txrealtimelocation.beans;

/**
 * Request body of a password change; both values are already MD5-hashed.
 */
public class ChangePwdBean {

    private String newPassword;
    private String oldPassword;

    public void setNewPassword(String newPassword) {
        this.newPassword = newPassword;
    }

    public void setOldPassword(String oldPassword) {
        this.oldPassword = oldPassword;
    }
}
