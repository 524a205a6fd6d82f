/*
 * Shows a dialog with a three-column grid of the functions the user may use. The list is read as a
 * JSON array from the saved user info and parsed with Gson into UseAppList items. Tapping an item
 * forwards it to the registered OnChooseListener. The listener is read inside onCreate, which runs
 * on first show, so addOnChooseListener must be called before the dialog is first shown. The
 * dialog is 70% of the display's width on a transparent background.
 */
package com.talvetor.cm_utils.core.widget.views;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.talvetor.cm_utils.R;
import com.talvetor.cm_utils.core.beans.UserLoginBean;
import com.talvetor.cm_utils.utils.ToastUtils;
import com.talvetor.cm_utils.utils.UserInfoSPUtils;

import java.util.List;

/**
 * @des 基础功能对话框：网格形式
 */
public class BaseAreaListDialog extends Dialog {

    private Context mContext;
    private RecyclerView mRlvFunction;
    private View mView;
    private OnChooseListener mChooseListener;

    public BaseAreaListDialog(Context context) {
        super(context);
        mContext = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mView = LayoutInflater.from(mContext).inflate(R.layout.dialog_function, null);
        mRlvFunction = mView.findViewById(R.id.rlv_base_function);

        mRlvFunction.setLayoutManager(new GridLayoutManager(mContext, 3));
        String appList = UserInfoSPUtils.getAppList();
        // With no stored list the grid gets no adapter, so the dialog opens empty after the toast.
        if (TextUtils.isEmpty(appList)) {
            ToastUtils.showShort("未授权任何功能,请联系管理员.");
        } else {
            Gson gson = new Gson();
            List<UserLoginBean.UseAppList> data = gson.fromJson(appList, new TypeToken<List<UserLoginBean.UseAppList>>() {
            }.getType());

            BaseFunctionAdapter functionAdapter = new BaseFunctionAdapter(mContext, data);
            if (mChooseListener != null) {
                functionAdapter.addOnItemClickListener(appInfo -> mChooseListener.onChoose(appInfo));
            }
            mRlvFunction.setAdapter(functionAdapter);
        }


        setContentView(mView);
        setCancelable(true);
        setCanceledOnTouchOutside(true);
        Window window = getWindow();

        // mContext must be an Activity, or this cast throws ClassCastException.
        Display display = ((Activity) mContext).getWindowManager().getDefaultDisplay();

        WindowManager.LayoutParams lp = window.getAttributes();
        // For a 1080-pixel-wide display, 1080 × 0.7 = 756.0, which is truncated to 756 pixels.
        lp.width = (int) (display.getWidth() * 0.7); //设置宽度
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        window.setAttributes(lp);

    }

    /**
     * Takes effect only if called before onCreate. A later call never reaches the adapter, which
     * has already been built.
     */
    public void addOnChooseListener(OnChooseListener listener) {
        mChooseListener = listener;
    }

    public interface OnChooseListener {
        void onChoose(UserLoginBean.UseAppList app);
    }
}
