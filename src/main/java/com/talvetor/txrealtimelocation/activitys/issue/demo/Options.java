/*
 * Plain mutable bean for one check-form row, read and written only through its getters and
 * setters, which store whatever they are given without any checks.
 */
package com.talvetor.txrealtimelocation.activitys.issue.demo;

import com.talvetor.cm_utils.core.beans.AddPhotoBean;
import com.talvetor.txrealtimelocation.widget.EmStateCheck;

import java.util.List;

/**
 * 检查项: one row of the check form. rectify 4 = 立即整改, 5 = 限期整改, 6 = 企业不配合; timeLimit
 * holds the spinner label. A new row starts unchecked with the values that setNomarlData resets to.
 */
public class Options {

    private String id;
    private String title;
    private int isMust;
    private EmStateCheck state = EmStateCheck.NORMAL;
    /**
     * setRectify does not check its argument, so values outside 4 to 6 are stored as given.
     */
    private int rectify = 4;
    /**
     * Starts empty and not null, so the label can be read without a null check until
     * setTimeLimit(null) is called.
     */
    private String timeLimit = "";
    /**
     * Null until setPhotos is called; the getter returns the stored list itself, so changes made
     * through it alter this row.
     */
    private List<AddPhotoBean> photos;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getIsMust() {
        return isMust;
    }

    public void setIsMust(int isMust) {
        this.isMust = isMust;
    }

    public EmStateCheck getState() {
        return state;
    }

    public void setState(EmStateCheck state) {
        this.state = state;
    }

    public int getRectify() {
        return rectify;
    }

    public void setRectify(int rectify) {
        this.rectify = rectify;
    }

    public String getTimeLimit() {
        return timeLimit;
    }

    public void setTimeLimit(String timeLimit) {
        this.timeLimit = timeLimit;
    }

    public List<AddPhotoBean> getPhotos() {
        return photos;
    }

    /**
     * The list reference is stored as given, so later changes to the caller's list show up in this
     * row.
     */
    public void setPhotos(List<AddPhotoBean> photos) {
        this.photos = photos;
    }
}
