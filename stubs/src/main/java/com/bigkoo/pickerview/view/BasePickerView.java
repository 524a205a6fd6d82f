// Part of the stand-in for Android-PickerView (com.contrarywind:Android-PickerView), which no registry here serves: title and button colours shared by both pickers.
package com.bigkoo.pickerview.view;

import android.app.AlertDialog;
import android.content.Context;
import android.widget.TextView;

abstract class BasePickerView {

    protected final Context mContext;
    private final String mTitle;
    private final int mCancelColor;
    private final int mSubmitColor;
    private final int mTitleColor;

    /** A colour of 0 leaves the dialog's own colour. */
    protected BasePickerView(Context context, String title, int cancelColor, int submitColor, int titleColor) {
        mContext = context;
        mTitle = title;
        mCancelColor = cancelColor;
        mSubmitColor = submitColor;
        mTitleColor = titleColor;
    }

    /** Sets the title before the dialog shows. */
    protected void applyTitle(AlertDialog dialog) {
        if (mTitle == null) {
            return;
        }
        if (mTitleColor == 0) {
            dialog.setTitle(mTitle);
            return;
        }
        TextView title = new TextView(mContext);
        int pad = (int) (16 * mContext.getResources().getDisplayMetrics().density);
        title.setPadding(pad, pad, pad, pad / 2);
        title.setTextSize(18);
        title.setTextColor(mTitleColor);
        title.setText(mTitle);
        dialog.setCustomTitle(title);
    }

    /** Colours the buttons once the dialog shows. */
    protected void applyButtonColors(AlertDialog dialog) {
        if (mSubmitColor != 0 && dialog.getButton(AlertDialog.BUTTON_POSITIVE) != null) {
            dialog.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(mSubmitColor);
        }
        if (mCancelColor != 0 && dialog.getButton(AlertDialog.BUTTON_NEGATIVE) != null) {
            dialog.getButton(AlertDialog.BUTTON_NEGATIVE).setTextColor(mCancelColor);
        }
    }
}
