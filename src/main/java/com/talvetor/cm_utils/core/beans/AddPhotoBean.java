package com.talvetor.cm_utils.core.beans;

/**
 * One photo slot: path is what Glide shows (an empty path marks the "add" slot), id is the file id
 * the server returned for the upload.
 */
public class AddPhotoBean {

    private String id;
    private String path;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }
}
