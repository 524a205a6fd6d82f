package com.talvetor.txrealtimelocation.beans;

/**
 * Request body that binds an enterprise to a user.
 */
public class BindCompanyBean {

    private String userId;
    private String enterpriseId;

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setEnterpriseId(String enterpriseId) {
        this.enterpriseId = enterpriseId;
    }
}
