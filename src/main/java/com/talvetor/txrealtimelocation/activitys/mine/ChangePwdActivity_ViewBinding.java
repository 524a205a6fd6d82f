/*
 * Generated ButterKnife binder for ChangePwdActivity: the constructor looks up each of the seven
 * views by id in the source view and assigns it to the matching activity field, and unbind nulls
 * those same fields. It holds the target only until unbind, so unbind may run once; a second call
 * throws.
 */
package com.talvetor.txrealtimelocation.activitys.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talvetor.txrealtimelocation.R;

public class ChangePwdActivity_ViewBinding<T extends ChangePwdActivity> implements Unbinder {
  protected T target;

  @UiThread
  public ChangePwdActivity_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType fails with the quoted field name if the id is absent from the layout
    // or the view has a different type.
    target.mEtOrigPwd = Utils.findRequiredViewAsType(source, R.id.et_orig_pwd, "field 'mEtOrigPwd'", EditText.class);
    target.mIvClearOrig = Utils.findRequiredViewAsType(source, R.id.iv_clear_orig, "field 'mIvClearOrig'", ImageView.class);
    target.mEtNewPwd = Utils.findRequiredViewAsType(source, R.id.et_new_pwd, "field 'mEtNewPwd'", EditText.class);
    target.mIvClearNew = Utils.findRequiredViewAsType(source, R.id.iv_clear_new, "field 'mIvClearNew'", ImageView.class);
    target.mEtNewPwdConfirm = Utils.findRequiredViewAsType(source, R.id.et_new_pwd_confirm, "field 'mEtNewPwdConfirm'", EditText.class);
    target.mIvClearConfirm = Utils.findRequiredViewAsType(source, R.id.iv_clear_confirm, "field 'mIvClearConfirm'", ImageView.class);
    target.mBtnSubmit = Utils.findRequiredViewAsType(source, R.id.btn_submit, "field 'mBtnSubmit'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target means unbind already ran; throwing here makes a double unbind visible instead
    // of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mEtOrigPwd = null;
    target.mIvClearOrig = null;
    target.mEtNewPwd = null;
    target.mIvClearNew = null;
    target.mEtNewPwdConfirm = null;
    target.mIvClearConfirm = null;
    target.mBtnSubmit = null;

    // Dropping the target marks the binding cleared and releases the reference to the activity.
    this.target = null;
  }
}
