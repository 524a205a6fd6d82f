/*
 * Holds only the nested news item type. The outer class has no fields, so each item's title, time
 * and author are read through RowsBean.
 */
package com.talvetor.txrealtimelocation.beans;

/**
 * A list of news items.
 */
public class NewsListBean {

    /**
     * One news item.
     */
    public static class RowsBean {

        private String newsTitle;
        private String newsTime;
        private String newsAuthor;

        public String getNewsTitle() {
            return newsTitle;
        }

        public String getNewsTime() {
            return newsTime;
        }

        public String getNewsAuthor() {
            return newsAuthor;
        }
    }
}
