/*
 * Binds UserInfoActivity's six form widgets from a view by id and clears them on unbind.
 * ButterKnife.bind(this) in that activity returns an instance of this class, and the activity's
 * onDestroy calls unbind on it. Each lookup throws if its id is missing or the view is not the
 * stated type.
 */
package com.talvetor.txrealtimelocation.activitys.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talvetor.txrealtimelocation.R;

public class UserInfoActivity_ViewBinding<T extends UserInfoActivity> implements Unbinder {
    /**
     * Becomes null once unbind has run; the guard in unbind relies on this to reject a second
     * call.
     */
    protected T target;

    @UiThread
    public UserInfoActivity_ViewBinding(T target, View source) {
        this.target = target;

        // A layout without any one of these ids, or with a different widget type, fails here when
        // the activity binds.
        target.mEtUserName = Utils.findRequiredViewAsType(source, R.id.et_user_name, "field 'mEtUserName'", EditText.class);
        target.mTvSelGender = Utils.findRequiredViewAsType(source, R.id.tv_sel_gender, "field 'mTvSelGender'", TextView.class);
        target.mTvSelBirth = Utils.findRequiredViewAsType(source, R.id.tv_sel_birth, "field 'mTvSelBirth'", TextView.class);
        target.mEtUserPhone = Utils.findRequiredViewAsType(source, R.id.et_user_phone, "field 'mEtUserPhone'", EditText.class);
        target.mEtUserEmail = Utils.findRequiredViewAsType(source, R.id.et_user_email, "field 'mEtUserEmail'", EditText.class);
        target.mBtnSubmit = Utils.findRequiredViewAsType(source, R.id.btn_submit, "field 'mBtnSubmit'", Button.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mEtUserName = null;
        target.mTvSelGender = null;
        target.mTvSelBirth = null;
        target.mEtUserPhone = null;
        target.mEtUserEmail = null;
        target.mBtnSubmit = null;

        // Dropping the target last ends this binder's hold on the activity.
        this.target = null;
    }
}
