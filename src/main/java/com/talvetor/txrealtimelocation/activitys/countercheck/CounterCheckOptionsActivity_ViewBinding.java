/*
 * Copies the name, person, option-list and mBtnUnclaim views into CounterCheckOptionsActivity
 * fields when ButterKnife.bind runs in its initData. unbind() sets those fields to null, and a
 * second call throws.
 */
package com.talvetor.txrealtimelocation.activitys.countercheck;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talvetor.txrealtimelocation.R;

public class CounterCheckOptionsActivity_ViewBinding<T extends CounterCheckOptionsActivity> implements Unbinder {
  protected T target;

  @UiThread
  public CounterCheckOptionsActivity_ViewBinding(T target, View source) {
    this.target = target;

    // A missing id or a view of the wrong class fails here with an exception naming the field,
    // before initData reads mTvName.
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
    target.mTvPeo = Utils.findRequiredViewAsType(source, R.id.tv_peo, "field 'mTvPeo'", TextView.class);
    target.mRlvOptions = Utils.findRequiredViewAsType(source, R.id.rlv_options, "field 'mRlvOptions'", RecyclerView.class);
    target.mBtnUnclaim = Utils.findRequiredViewAsType(source, R.id.btn_unclaim, "field 'mBtnUnclaim'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTvName = null;
    target.mTvPeo = null;
    target.mRlvOptions = null;
    target.mBtnUnclaim = null;

    this.target = null;
  }
}
