/*
 * Shows a dialog with update text and confirm and cancel buttons. DialogBuilder collects the
 * cancel flags, gravity and text, and passes them to the private constructor. onCreate then
 * inflates the layout, wires the buttons, applies the flags and sizes the window to a fraction of
 * the screen. Confirm calls the registered listener's downLoad and then dismisses, while cancel
 * only dismisses. The listener is read at click time, so it can be added any time before confirm
 * is pressed.
 */
package com.talvetor.cm_utils.core.widget.views;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.talvetor.cm_utils.R;

/**
 * 描    述：更新版本提示dialog
 */

public class UpdateDialogView extends Dialog {

    private View view ;
    private Context context ;
    private int gravity ;
    private boolean iscancelable ;
    private boolean isBackCancelable ;
    private UpdateDialogView.OnChoseListener mListener ;
    private String content ;



    /**
     * Private, so instances come only from DialogBuilder.build; the values are stored here and
     * applied later in onCreate.
     */
    private UpdateDialogView(Context context,boolean iscancelable,boolean isBackCancelable,int gravity ,String content){
        super(context, R.style.Dialog_ChoseFile);
        this.context = context ;
        this.gravity = gravity ;
        this.iscancelable = iscancelable ;
        this.isBackCancelable = isBackCancelable ;
        this.content = content ;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        view = LayoutInflater.from(context).inflate(R.layout.dialog_check_update,null);
        setContentView(view);

        // The lambda parameter named view shadows the field; a click runs choseType.
        view.findViewById(R.id.btn_confirm).setOnClickListener((view)-> choseType());
        view.findViewById(R.id.btn_cancel).setOnClickListener((v)-> UpdateDialogView.this.dismiss());
        ((TextView)view.findViewById(R.id.tv_update_content)).setText(content);

        setCancelable(iscancelable);
        // The flag named isBackCancelable controls dismissal on touches outside the window, while
        // setCancelable above covers the back key.
        setCanceledOnTouchOutside(isBackCancelable);

        Window window = this.getWindow();
        window.setGravity(gravity);//默认居中
        WindowManager.LayoutParams lp = window.getAttributes();
        Display d = window.getWindowManager().getDefaultDisplay(); // 获取屏幕宽、高用
        // Both sizes are truncated to int; on a 1080x1920 display this gives height 576 and width
        // 756.
        lp.height = (int) (d.getHeight() * 0.3); // 高度设置为屏幕的0.3
        lp.width = (int) (d.getWidth() * 0.7); // 宽度设置为屏幕的0.7
        window.setAttributes(lp);
        // An empty ColorDrawable has color 0, so the theme's window background becomes fully
        // transparent.
        window.setBackgroundDrawable(new ColorDrawable());
    }

    /**
     * Only one listener is held: a later call replaces the earlier one, and null clears it.
     */
    public void addOnChoseListener(UpdateDialogView.OnChoseListener l){
        this.mListener = l ;
    }

    private void choseType(){
        // Without a listener, confirm still dismisses the dialog.
        if(mListener != null){
            mListener.downLoad();
        }
        this.dismiss();
    }

    public interface OnChoseListener{
        void downLoad() ;
    }


    public static class DialogBuilder{
        private Context mContext ;
        private UpdateDialogView.OnChoseListener mListener ;
        private boolean isCancelable ;
        private boolean mIsBackable ;
        /**
         * Defaults to the centre unless setShowLocation is called; both cancel flags default to
         * false.
         */
        private int mGravity = Gravity.CENTER ;
        private String content ;

        public DialogBuilder(Context context){
            this.mContext = context ;
        }

        public UpdateDialogView.DialogBuilder setIscancelable(boolean isCancelable){
            this.isCancelable = isCancelable ;
            return this ;
        }

        public UpdateDialogView.DialogBuilder setIsBackCancelable(boolean isBackCancelable){
            this.mIsBackable = isBackCancelable ;
            return this ;
        }

        public UpdateDialogView.DialogBuilder setShowLocation(int location){
           this.mGravity = location ;
            return this ;
        }

        public UpdateDialogView.DialogBuilder setUpdateContent(String content){
            this.content = content ;
            return this ;
        }

        /**
         * Each call creates a new, unshown dialog, so the caller still has to call show().
         */
        public UpdateDialogView build(){
            return new UpdateDialogView(mContext , isCancelable , mIsBackable , mGravity, content) ;
        }

    }
}
