/*
 * Connects AddressListDetailActivity's two RecyclerView fields to the views with ids
 * rlv_department and rlv_users in the given source view, and clears them again on unbind. A second
 * unbind throws, because target is nulled the first time.
 */
package com.talvetor.txrealtimelocation.activitys.addresslist;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talvetor.txrealtimelocation.R;

public class AddressListDetailActivity_ViewBinding<T extends AddressListDetailActivity> implements Unbinder {
  protected T target;

  @UiThread
  public AddressListDetailActivity_ViewBinding(T target, View source) {
    this.target = target;

    // The quoted field name appears in the error raised when the view is missing or has another
    // type.
    target.mRlvDepart = Utils.findRequiredViewAsType(source, R.id.rlv_department, "field 'mRlvDepart'", RecyclerView.class);
    target.mRlvUsers = Utils.findRequiredViewAsType(source, R.id.rlv_users, "field 'mRlvUsers'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mRlvDepart = null;
    target.mRlvUsers = null;

    this.target = null;
  }
}
