/*
 * Binds the four views of CheckOptionsActivity by id when ButterKnife.bind runs, and sets them
 * back to null on unbind. unbind refuses a second call because the target is already cleared.
 */
package com.talvetor.txrealtimelocation.activitys.issue;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talvetor.txrealtimelocation.R;

public class CheckOptionsActivity_ViewBinding<T extends CheckOptionsActivity> implements Unbinder {
  protected T target;

  @UiThread
  public CheckOptionsActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup casts the view to the given type. The quoted field name labels the error raised
    // when the id is missing or the view has another type.
    target.mRlvOptions = Utils.findRequiredViewAsType(source, R.id.rlv_options, "field 'mRlvOptions'", RecyclerView.class);
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
    target.mTvPeo = Utils.findRequiredViewAsType(source, R.id.tv_peo, "field 'mTvPeo'", TextView.class);
    target.mBtnUnclaim = Utils.findRequiredViewAsType(source, R.id.btn_unclaim, "field 'mBtnUnclaim'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mRlvOptions = null;
    target.mTvName = null;
    target.mTvPeo = null;
    target.mBtnUnclaim = null;

    this.target = null;
  }
}
