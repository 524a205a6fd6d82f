package com.talvetor.cm_utils.utils;

import android.app.ProgressDialog;
import android.content.Context;

public class UIUtil {

    /**
     * Builds a progress dialog with the message; the caller shows and dismisses it.
     */
    public static ProgressDialog initDialog(Context context, String msg) {
        ProgressDialog dialog = new ProgressDialog(context);
        dialog.setMessage(msg);
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        return dialog;
    }
}
