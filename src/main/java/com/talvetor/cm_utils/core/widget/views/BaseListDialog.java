/*
 * Shows a caller-supplied RecyclerView adapter as a single-column vertical list in a dialog that
 * the back key or an outside touch can cancel. The adapter is given at construction and attached
 * in onCreate. The dialog is 90% of the display's width on a transparent background.
 */
package com.talvetor.cm_utils.core.widget.views;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.talvetor.cm_utils.R;
import com.talvetor.cm_utils.core.widget.base.BaseRecyclerAdapter;

/**
 * @des 基础列表功能对话框；单类型，须手动提供适配器
 */
public class BaseListDialog<D> extends Dialog {

    private Context mContext;
    private RecyclerView mRlvFunction;
    private View mView;
    private BaseRecyclerAdapter mAdapter;

    public BaseListDialog(Context context, BaseRecyclerAdapter adapter) {
        super(context);
        mContext = context;
        mAdapter = adapter;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mView = LayoutInflater.from(mContext).inflate(R.layout.dialog_function, null);
        mRlvFunction = mView.findViewById(R.id.rlv_base_function);

        mRlvFunction.setLayoutManager(new LinearLayoutManager(mContext));
        mRlvFunction.setAdapter(mAdapter);

        setContentView(mView);
        setCancelable(true);
        setCanceledOnTouchOutside(true);
        Window window = getWindow();

        // mContext must be an Activity, or this cast throws ClassCastException.
        Display display = ((Activity) mContext).getWindowManager().getDefaultDisplay();

        WindowManager.LayoutParams lp = window.getAttributes();
        // For a 1080-pixel-wide display, 1080 × 0.9 = 972.0, which is truncated to 972 pixels.
        lp.width = (int) (display.getWidth() * 0.9); //设置宽度
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        window.setAttributes(lp);

    }

}
