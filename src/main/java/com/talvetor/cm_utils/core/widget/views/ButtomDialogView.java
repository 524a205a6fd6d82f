/*
 * Presents a bottom-sheet style dialog of action rows: album, file, shoot photo, change password,
 * log out and cancel. Each tap becomes one call on OnChoseListener, then the dialog dismisses.
 * Instances come only from DialogBuilder, whose settings are copied into the constructor and
 * applied in onCreate when the dialog is first shown. The "other" flag shows or hides the file,
 * change-password and log-out rows together. This code never hides the album, shoot or cancel
 * rows.
 */
package com.talvetor.cm_utils.core.widget.views;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.talvetor.cm_utils.R;

public class ButtomDialogView extends Dialog {
    private View view;
    private Context context;
    private int gravity;
    private OnChoseListener mListener;
    private boolean iscancelable;
    private boolean isBackCancelable;
    private boolean mIsShow;
    private boolean mIsShowOther;

    /**
     * Private, so DialogBuilder.build is the only way to create one. The style gives the dialog
     * its theme.
     */
    private ButtomDialogView(Context context, boolean iscancelable, boolean isBackCancelable, int gravity, boolean isShow, boolean isShowOther) {
        super(context, R.style.Dialog_ChoseFile);
        this.context = context;
        this.gravity = gravity;
        this.iscancelable = iscancelable;
        this.isBackCancelable = isBackCancelable;
        this.mIsShow = isShow;
        this.mIsShowOther = isShowOther;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        view = LayoutInflater.from(context).inflate(R.layout.dialog_choose_photo_file, null);
        setContentView(view);
        view.findViewById(R.id.tv_album).setOnClickListener(v -> choseType(1));
        TextView tvFile = view.findViewById(R.id.tv_file);
        TextView tvLoginOut = view.findViewById(R.id.tv_login_out);
        TextView tvChangePwd = view.findViewById(R.id.tv_change_pwd);
        // Every row answers its tap, whichever rows show. The visibility set here is overridden by
        // the mIsShowOther block below.
        tvFile.setOnClickListener(v -> choseType(2));
        tvLoginOut.setOnClickListener(v -> choseType(5));
        tvChangePwd.setOnClickListener(v -> choseType(4));
        if (mIsShow) {
            tvFile.setVisibility(View.VISIBLE);
            tvLoginOut.setVisibility(View.GONE);
            tvChangePwd.setVisibility(View.GONE);
        } else {
            tvFile.setVisibility(View.GONE);
            tvLoginOut.setVisibility(View.VISIBLE);
            tvChangePwd.setVisibility(View.VISIBLE);

        }
        // Example: setIsShowFile(true) with setIsShowOther(false) still leaves the file, password
        // and log-out rows all hidden.
        if (mIsShowOther) {
            tvLoginOut.setVisibility(View.VISIBLE);
            tvChangePwd.setVisibility(View.VISIBLE);
            tvFile.setVisibility(View.VISIBLE);
        } else {
            tvFile.setVisibility(View.GONE);
            tvChangePwd.setVisibility(View.GONE);
            tvLoginOut.setVisibility(View.GONE);
        }
        view.findViewById(R.id.tv_photo).setOnClickListener(v -> choseType(3));
        view.findViewById(R.id.tv_cancel).setOnClickListener(v -> dismiss());
        // iscancelable goes to setCancelable and isBackCancelable to outside-touch cancel.
        // setCanceledOnTouchOutside(true) also makes a Dialog cancelable, so passing true for
        // isBackCancelable re-enables back-key cancel even when iscancelable is false.
        setCancelable(iscancelable);
        setCanceledOnTouchOutside(isBackCancelable);
        Window window = getWindow();
        //设置Dialog位置,默认底部
        window.setGravity(gravity);
        window.setWindowAnimations(R.style.Dialog_ChoseFile);
        WindowManager.LayoutParams lp = window.getAttributes();
        // A full-width sheet as tall as its content.
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);
        // A ColorDrawable built with no arguments is transparent, so only the layout's own
        // background shows.
        window.setBackgroundDrawable(new ColorDrawable());
    }

    /**
     * Works before or after show, since choseType reads the listener at tap time.
     */
    public void addOnChoseListener(OnChoseListener listener) {
        mListener = listener;
    }

    /**
     * Codes: 1 album, 2 file, 3 shoot, 4 change password, 5 log out. Any other code calls nothing.
     * The dialog dismisses after every tap, even when no listener is registered.
     */
    private void choseType(int type) {
        if (mListener != null) {
            switch (type) {
                case 1:
                    mListener.choseAlbum();
                    break;
                case 2:
                    mListener.choseFile();
                    break;
                case 3:
                    mListener.choseShoot();
                    break;
                case 4:
                    mListener.changePwd();
                    break;
                case 5:
                    mListener.loginOut();
                    break;
            }
        }
        dismiss();
    }

    public interface OnChoseListener {
        //选择相册
        void choseAlbum();

        //选择文件
        void choseFile();

        //拍照
        void choseShoot();


        void changePwd();

        void loginOut();
    }

    /**
     * Defaults are not cancelable, no outside-touch cancel, bottom gravity and both row flags
     * false. An unconfigured build therefore hides the file, password and log-out rows.
     */
    public static class DialogBuilder {
        private Context mContext;
        private boolean isCancelable;
        private boolean mIsBackable;
        private int mGravity = Gravity.BOTTOM;
        private OnChoseListener mListener;
        private boolean mIsShow;
        private boolean mIsShowOther;

        public DialogBuilder(Context context) {
            mContext = context;
        }

        public DialogBuilder setIscancelable(boolean isCancelable) {
            this.isCancelable = isCancelable;
            return this;
        }

        public DialogBuilder setIsBackCancelable(boolean isBackCancelable) {
            this.mIsBackable = isBackCancelable;
            return this;
        }

        /**
         * Takes any Gravity value, which is passed straight to Window.setGravity.
         */
        public DialogBuilder setShowLocation(int gravity) {
            this.mGravity = gravity;
            return this;
        }

        public DialogBuilder setIsShowFile(boolean isShow) {
            this.mIsShow = isShow;
            return this;
        }
        public DialogBuilder setIsShowOther(boolean isShow) {
            this.mIsShowOther = isShow;
            return this;
        }

        public ButtomDialogView build() {
            return new ButtomDialogView(mContext, isCancelable, mIsBackable, mGravity, mIsShow, mIsShowOther);
        }
    }

}
