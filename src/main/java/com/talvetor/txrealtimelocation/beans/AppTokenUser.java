/*
 * A read-only model of the signed-in user that has getters only, so its fields are filled by JSON
 * mapping and not by code here. The nested role and department types are filled the same way from
 * the lists inside the same object.
 */
package com.talvetor.txrealtimelocation.beans;

import java.util.List;

/**
 * The signed-in user, decoded from the login reply (AesUtil) and kept as JSON in UserLgUtils.
 */
public class AppTokenUser {

    private String id;
    private String username;
    private String name;
    private String avatar;
    private String email;
    private String phone;
    /**
     * Either list is null when the JSON lacks its key, since nothing here initialises them.
     */
    private List<RolesBean> roles;
    private List<DepartmentsBean> departments;

    public String getId() {
        return id;
    }

    public String getUsername() {
        return username;
    }

    public String getName() {
        return name;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getEmail() {
        return email;
    }

    public String getPhone() {
        return phone;
    }

    public List<RolesBean> getRoles() {
        return roles;
    }

    public List<DepartmentsBean> getDepartments() {
        return departments;
    }

    /**
     * One role of the user.
     */
    public static class RolesBean {

        private String roleId;
        private String roleName;

        public String getRoleId() {
            return roleId;
        }

        public String getRoleName() {
            return roleName;
        }
    }

    /**
     * One department the user belongs to.
     */
    public static class DepartmentsBean {

        /**
         * Only the name is mapped; any other department keys in the JSON are ignored.
         */
        private String departmentName;

        public String getDepartmentName() {
            return departmentName;
        }
    }
}
