/*
 * Binds LeaveDetailActivity's annotated view fields to views under a given root and later clears
 * them. The constructor looks up each id with findRequiredViewAsType, which fails when a view is
 * missing or of another type, and assigns it to the matching field. unbind sets the same fields
 * back to null. ButterKnife.bind returns this instance as the activity's Unbinder, which onDestroy
 * calls.
 */
package com.talvetor.txrealtimelocation.activitys.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talvetor.txrealtimelocation.R;

/**
 * The type parameter accepts LeaveDetailActivity or a subclass; target holds the activity until
 * unbind.
 */
public class LeaveDetailActivity_ViewBinding<T extends LeaveDetailActivity> implements Unbinder {
  protected T target;

  @UiThread
  public LeaveDetailActivity_ViewBinding(T target, View source) {
    this.target = target;

    // The string argument names the field in the error raised when the view is absent or has the
    // wrong type.
    target.mTvLeState = Utils.findRequiredViewAsType(source, R.id.tv_le_state, "field 'mTvLeState'", TextView.class);
    target.mRlLeState = Utils.findRequiredViewAsType(source, R.id.rl_le_state, "field 'mRlLeState'", RelativeLayout.class);
    target.mTvLeTypeTitle = Utils.findRequiredViewAsType(source, R.id.tv_le_type_title, "field 'mTvLeTypeTitle'", TextView.class);
    target.mTvLeTypeContent = Utils.findRequiredViewAsType(source, R.id.tv_le_type_content, "field 'mTvLeTypeContent'", TextView.class);
    target.mRlLeType = Utils.findRequiredViewAsType(source, R.id.rl_le_type, "field 'mRlLeType'", RelativeLayout.class);
    target.mTvLeStartTitle = Utils.findRequiredViewAsType(source, R.id.tv_le_start_title, "field 'mTvLeStartTitle'", TextView.class);
    target.mTvLeStartContent = Utils.findRequiredViewAsType(source, R.id.tv_le_start_content, "field 'mTvLeStartContent'", TextView.class);
    target.mRlLeStart = Utils.findRequiredViewAsType(source, R.id.rl_le_start, "field 'mRlLeStart'", RelativeLayout.class);
    target.mTvLeCountTitle = Utils.findRequiredViewAsType(source, R.id.tv_le_count_title, "field 'mTvLeCountTitle'", TextView.class);
    target.mTvLeCountContent = Utils.findRequiredViewAsType(source, R.id.tv_le_count_content, "field 'mTvLeCountContent'", TextView.class);
    target.mRlLeCount = Utils.findRequiredViewAsType(source, R.id.rl_le_count, "field 'mRlLeCount'", RelativeLayout.class);
    target.mTvLeCause = Utils.findRequiredViewAsType(source, R.id.tv_le_cause, "field 'mTvLeCause'", TextView.class);
    target.mEtLeCause = Utils.findRequiredViewAsType(source, R.id.et_le_cause, "field 'mEtLeCause'", TextView.class);
    target.mLlBtns = Utils.findRequiredViewAsType(source, R.id.ll_btns, "field 'mLlBtns'", LinearLayout.class);
    // et_cause is bound as an EditText because the activity reads the typed remark from it, while
    // et_le_cause is bound as a plain TextView.
    target.mEtCase = Utils.findRequiredViewAsType(source, R.id.et_cause, "field 'mEtCase'", EditText.class);
    target.mBtnSubmit = Utils.findRequiredViewAsType(source, R.id.submit, "field 'mBtnSubmit'", Button.class);
    target.mBtnTurm = Utils.findRequiredViewAsType(source, R.id.turm, "field 'mBtnTurm'", Button.class);
    target.mllNeirong = Utils.findRequiredViewAsType(source, R.id.ll_neirong, "field 'mllNeirong'", LinearLayout.class);
    target.mTvNeiron = Utils.findRequiredViewAsType(source, R.id.neirong, "field 'mTvNeiron'", TextView.class);
    target.mTvQingRen = Utils.findRequiredViewAsType(source, R.id.tv_le_qingren, "field 'mTvQingRen'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, since the first one set target to null at its end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTvLeState = null;
    target.mRlLeState = null;
    target.mTvLeTypeTitle = null;
    target.mTvLeTypeContent = null;
    target.mRlLeType = null;
    target.mTvLeStartTitle = null;
    target.mTvLeStartContent = null;
    target.mRlLeStart = null;
    target.mTvLeCountTitle = null;
    target.mTvLeCountContent = null;
    target.mRlLeCount = null;
    target.mTvLeCause = null;
    target.mEtLeCause = null;
    target.mLlBtns = null;
    target.mEtCase = null;
    target.mBtnSubmit = null;
    target.mBtnTurm = null;
    target.mllNeirong = null;
    target.mTvNeiron = null;
    target.mTvQingRen = null;

    // Dropping the reference releases the activity and marks this binding as spent.
    this.target = null;
  }
}
