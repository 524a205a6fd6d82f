/*
 * Binds LoginActivity's seven annotated view fields to views under a given root and clears them
 * again. The constructor looks up each id in source and casts it to the field's type, and
 * findRequiredViewAsType throws if a view is missing or of the wrong type. unbind nulls every
 * field and then its own target, so each binding can be released once.
 */
package com.talvetor.txrealtimelocation.activitys.base;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talvetor.txrealtimelocation.R;

public class LoginActivity_ViewBinding<T extends LoginActivity> implements Unbinder {
    protected T target;

    @UiThread
    public LoginActivity_ViewBinding(T target, View source) {
        this.target = target;

        target.mEtUserPhone = Utils.findRequiredViewAsType(source, R.id.et_user_phone, "field 'mEtUserPhone'", EditText.class);
        target.mEtUserPwd = Utils.findRequiredViewAsType(source, R.id.et_user_pwd, "field 'mEtUserPwd'", EditText.class);
        target.mBtnConfirm = Utils.findRequiredViewAsType(source, R.id.btn_confirm, "field 'mBtnConfirm'", Button.class);
        target.mTvChangePwd = Utils.findRequiredViewAsType(source, R.id.tv_change_pwd, "field 'mTvChangePwd'", TextView.class);
        target.mIvShowPwd = Utils.findRequiredViewAsType(source, R.id.iv_show_pwd, "field 'mIvShowPwd'", ImageView.class);
        target.mIvClosePhone = Utils.findRequiredViewAsType(source, R.id.iv_clear_phone, "field 'mIvClosePhone'", ImageView.class);
        target.mCbRemember = Utils.findRequiredViewAsType(source, R.id.cb_remember, "field 'mCbRemember'", CheckBox.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        T target = this.target;
        // A second call finds target already null and throws, so callers must unbind exactly once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mEtUserPhone = null;
        target.mEtUserPwd = null;
        target.mBtnConfirm = null;
        target.mTvChangePwd = null;
        target.mIvShowPwd = null;
        target.mIvClosePhone = null;
        target.mCbRemember = null;

        this.target = null;
    }
}
