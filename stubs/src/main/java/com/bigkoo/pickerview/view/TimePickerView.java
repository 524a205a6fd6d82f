// Stand-in for Android-PickerView's TimePickerView (com.contrarywind:Android-PickerView), which no registry here serves: a date dialog, then a time dialog when hours or minutes are asked for.
package com.bigkoo.pickerview.view;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.Context;

import com.bigkoo.pickerview.listener.OnTimeSelectListener;

import java.util.Calendar;

public class TimePickerView extends BasePickerView {

    private final OnTimeSelectListener mListener;
    /** Year, month, day, hours, minutes, seconds: which columns the caller wants. */
    private final boolean[] mType;
    private final Calendar mDate = Calendar.getInstance();

    public TimePickerView(Context context, OnTimeSelectListener listener, String title, boolean[] type,
                          int cancelColor, int submitColor, int titleColor) {
        super(context, title, cancelColor, submitColor, titleColor);
        mListener = listener;
        mType = type != null ? type : new boolean[]{true, true, true, false, false, false};
    }

    public void show() {
        DatePickerDialog dialog = new DatePickerDialog(mContext, (view, year, month, day) -> {
            mDate.set(year, month, day);
            // Only the hours and minutes flags are read, and a date dialog always comes first. The
            // library also honours the seconds flag and hides unwanted date columns, but here the
            // seconds are always set to 0.
            if (mType.length > 4 && (mType[3] || mType[4])) {
                showTime();
            } else {
                mDate.set(Calendar.HOUR_OF_DAY, 0);
                mDate.set(Calendar.MINUTE, 0);
                deliver();
            }
        }, mDate.get(Calendar.YEAR), mDate.get(Calendar.MONTH), mDate.get(Calendar.DAY_OF_MONTH));
        show(dialog);
    }

    private void showTime() {
        TimePickerDialog dialog = new TimePickerDialog(mContext, (view, hour, minute) -> {
            mDate.set(Calendar.HOUR_OF_DAY, hour);
            mDate.set(Calendar.MINUTE, minute);
            deliver();
        }, mDate.get(Calendar.HOUR_OF_DAY), mDate.get(Calendar.MINUTE), true);
        show(dialog);
    }

    private void show(AlertDialog dialog) {
        applyTitle(dialog);
        dialog.show();
        applyButtonColors(dialog);
    }

    private void deliver() {
        mDate.set(Calendar.SECOND, 0);
        mDate.set(Calendar.MILLISECOND, 0);
        mListener.onTimeSelect(mDate.getTime(), null);
    }
}
