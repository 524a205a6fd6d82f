/*
 * Shows a filter panel docked to the right edge at full height. Its confirm button opens a time
 * picker, and the chosen value is written into the start-time text using mDateFormat.
 */
package com.talvetor.cm_utils.core.widget.views;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.view.TimePickerView;
import com.talvetor.cm_utils.R;

import java.text.SimpleDateFormat;

/**
 *
 * 筛选条件对话框
 *
 */

public class ConditionDialog extends Dialog {
    private Context mContext;
    private View mContentView;
    private TextView mTvStartTime;
    private Activity mActivity;

    public ConditionDialog(Context context, Activity activity) {
        super(context);
        mContext = context;
        mActivity = activity;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContentView = LayoutInflater.from(mContext).inflate(R.layout.dialog_condititon_view, null);
        setContentView(mContentView);
        Button btnConfirm = mContentView.findViewById(R.id.btn_confirm);
        mTvStartTime = mContentView.findViewById(R.id.tv_start_time);
        // Each tap builds and shows a new picker. No picker instance is kept between taps.
        btnConfirm.setOnClickListener(view -> showPickerView());
        Window window = getWindow();
        window.setGravity(Gravity.RIGHT);
        window.setWindowAnimations(R.style.dialog_condition);
        WindowManager.LayoutParams lp = window.getAttributes();
        // A fixed 800 pixels, not scaled to screen density or size.
        lp.width = 800;
        lp.height = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(lp);
        window.setBackgroundDrawable(new ColorDrawable());
    }

    private void showPickerView() {// 弹出选择器
        //时间选择器
        TimePickerView pvTime = new TimePickerBuilder(mContext, (date, v) -> {//选中事件回调
            // The picker offers year through second, but this format keeps only year, month and
            // day. The hour, minute and second picked never appear in the text.
            mTvStartTime.setText(mDateFormat.format(date));
        })
                .setTitleText("请选择时间")
                .setType(new boolean[]{true, true, true, true, true, true})
                .setLabel("年", "月", "日", "时", "分", "秒")
                .build();
        pvTime.show();
    }

    /**
     * Field initializers run before the constructor body, so this is set before any picker
     * callback despite being declared below. SimpleDateFormat uses the default locale and time
     * zone.
     */
    private SimpleDateFormat mDateFormat = new SimpleDateFormat("yyyy-MM-dd");

    @Override
    public void show() {
        super.show();
    }
}
