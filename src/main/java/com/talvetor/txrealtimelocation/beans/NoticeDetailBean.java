/*
 * A read-only article detail filled from JSON. content is markup, not plain text, while title,
 * author, source and date are plain strings.
 */
package com.talvetor.txrealtimelocation.beans;

/**
 * One article; content is HTML.
 */
public class NoticeDetailBean {

    private String title;
    private String author;
    private String source;
    private String publishDate;
    private String content;

    public String getTitle() {
        return title;
    }

    public String getAuthor() {
        return author;
    }

    public String getSource() {
        return source;
    }

    public String getPublishDate() {
        return publishDate;
    }

    public String getContent() {
        return content;
    }
}
