/*
 * A read-only page model filled from JSON, with the page's rows beside the count of all matching
 * articles.
 */
package com.talvetor.txrealtimelocation.beans;

import java.util.List;

/**
 * One page of articles of a category and the total count.
 */
public class NoticeBean {

    /**
     * total is an int, so a reply without it reads as 0.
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
     * One article; articleContentId opens its detail.
     */
    public static class RowsBean {

        private String articleContentId;
        private String title;
        private String publishDate;
        /**
         * The field carries the JSON key's exact name, so renaming it breaks the mapping of that
         * value.
         */
        private String summaryJoinByArticleCategoryId;

        public String getArticleContentId() {
            return articleContentId;
        }

        public String getTitle() {
            return title;
        }

        public String getPublishDate() {
            return publishDate;
        }

        public String getSummaryJoinByArticleCategoryId() {
            return summaryJoinByArticleCategoryId;
        }
    }
}
