/*
 * A read-only model filled from JSON. It holds an id and a name plus sub-department and member
 * lists that reuse AddressListBean's nested types.
 */
package com.talvetor.txrealtimelocation.beans;

import java.util.List;

/**
 * A top-level department of the address book.
 */
public class DepartmentBean {

    private String id;
    private String name;
    /**
     * This list is null when the JSON carries no such key.
     */
    private List<AddressListBean.DepartmentsBean> departmentsBeanList;
    private List<AddressListBean.UsersBean> usersBeans;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public List<AddressListBean.DepartmentsBean> getDepartmentsBeanList() {
        return departmentsBeanList;
    }

    public List<AddressListBean.UsersBean> getUsersBeans() {
        return usersBeans;
    }
}
