package com.talvetor.txrealtimelocation.beans;

import java.util.List;

/**
 * One department of the address book: its direct sub-departments and its members.
 */
public class AddressListBean {

    private List<DepartmentsBean> departments;
    private List<UsersBean> users;

    public List<DepartmentsBean> getDepartments() {
        return departments;
    }

    public List<UsersBean> getUsers() {
        return users;
    }

    /**
     * A sub-department; its id opens the next level.
     */
    public static class DepartmentsBean {

        private String id;
        private String name;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }
    }

    /**
     * A member of the department, dialled by userPhone.
     */
    public static class UsersBean {

        private String userName;
        private String userPhone;

        public String getUserName() {
            return userName;
        }

        public String getUserPhone() {
            return userPhone;
        }
    }
}
