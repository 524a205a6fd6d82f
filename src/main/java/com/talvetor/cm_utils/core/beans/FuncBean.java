package com.talvetor.cm_utils.core.beans;

/**
 * A function button: its label and its drawable resource id.
 */
public class FuncBean {

    private String text;
    private int iconRes;

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public int getIconRes() {
        return iconRes;
    }

    public void setIconRes(int iconRes) {
        this.iconRes = iconRes;
    }
}
