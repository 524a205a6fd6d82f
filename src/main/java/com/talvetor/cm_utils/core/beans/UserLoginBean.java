package com.talvetor.cm_utils.core.beans;

/**
 * Login data of the user centre; UseAppList is one app the user may open (stored as a JSON array).
 */
public class UserLoginBean {

    public static class UseAppList {

        private String name;
        private String appPhotoPath;
        private String bgColor;

        public String getName() {
            return name;
        }

        public String getAppPhotoPath() {
            return appPhotoPath;
        }

        public String getBgColor() {
            return bgColor;
        }
    }
}
