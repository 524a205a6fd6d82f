/*
 * Wraps a single CheckBean under data, which holds as text whether the worker on duty has clocked
 * in and whether they were late.
 */
package com.talvetor.txrealtimelocation.beans;

public class CheckSignBean {

    private CheckBean data;


    public CheckBean getData() {
        return data;
    }

    public void setData(CheckBean data) {
        this.data = data;
    }

    /**
     * 网格员当班是否打卡及是否迟到
     */
    public static class CheckBean {
        @Override
        public String toString() {
            // Prints the raw fields, so a null shows as the word null; for example late "1" with
            // signIn unset gives CheckBean{late='1', signIn='null'}.
            return "CheckBean{" +
                    "late='" + late + '\'' +
                    ", signIn='" + signIn + '\'' +
                    '}';
        }

        private String late;

        private String signIn;

        /**
         * The isSign accessors read and write signIn, while the status accessors read and write
         * late.
         */
        public String getIsSign() {
            return signIn;
        }

        public void setIsSign(String signIn) {
            this.signIn = signIn;
        }

        public String getStatus() {
            return late;
        }

        public void setStatus(String late) {
            this.late = late;
        }
    }
}
