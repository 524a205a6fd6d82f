/*
 * A read-only page of cases. total is the count across all pages and rows holds this page, which
 * PendingFragment appends until its list size reaches total.
 */
package com.talvetor.txrealtimelocation.beans;

import java.util.List;

/**
 * One page of cases and the total count.
 */
public class IssueSubBean {

    /**
     * When total is missing it reads as 0, and then any non-empty page already counts as the last
     * one in PendingFragment.
     */
    private int total;
    private List<RowsBean> rows;

    public int getTotal() {
        return total;
    }

    public List<RowsBean> getRows() {
        return rows;
    }

    /**
     * One case. caseStatus is "0".."6"; casePhotos holds comma-separated file ids; an empty
     * readTime means unread.
     */
    public static class RowsBean {

        private String id;
        private String communityName;
        private String caseContent;
        private String casePosition;
        private String readTime;
        private String caseStatus;
        private String casePhotos;

        /**
         * PendingFragment passes this id on as the "caseId" extra when a row is tapped.
         */
        public String getId() {
            return id;
        }

        public String getCommunityName() {
            return communityName;
        }

        public String getCaseContent() {
            return caseContent;
        }

        public String getCasePosition() {
            return casePosition;
        }

        public String getReadTime() {
            return readTime;
        }

        public String getCaseStatus() {
            return caseStatus;
        }

        public String getCasePhotos() {
            return casePhotos;
        }
    }
}
