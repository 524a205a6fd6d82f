// Stand-in for Android-PickerView's TimePickerBuilder (com.contrarywind:Android-PickerView), which no registry here serves: collects the title, columns and colours for a TimePickerView.
package com.bigkoo.pickerview.builder;

import android.content.Context;

import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;

public class TimePickerBuilder {

    private final Context mContext;
    private final OnTimeSelectListener mListener;
    private String mTitle;
    private boolean[] mType;
    private int mCancelColor;
    private int mSubmitColor;
    private int mTitleColor;

    public TimePickerBuilder(Context context, OnTimeSelectListener listener) {
        mContext = context;
        mListener = listener;
    }

    public TimePickerBuilder setTitleText(String title) {
        mTitle = title;
        return this;
    }

    /** Year, month, day, hours, minutes, seconds. */
    public TimePickerBuilder setType(boolean[] type) {
        mType = type;
        return this;
    }

    /** The platform date and time dialogs label their own fields, so the labels are not shown. */
    public TimePickerBuilder setLabel(String year, String month, String day, String hours, String minutes,
                                      String seconds) {
        return this;
    }

    public TimePickerBuilder setCancelColor(int color) {
        mCancelColor = color;
        return this;
    }

    public TimePickerBuilder setSubmitColor(int color) {
        mSubmitColor = color;
        return this;
    }

    public TimePickerBuilder setTitleColor(int color) {
        mTitleColor = color;
        return this;
    }

    public TimePickerView build() {
        return new TimePickerView(mContext, mListener, mTitle, mType, mCancelColor, mSubmitColor, mTitleColor);
    }
}
