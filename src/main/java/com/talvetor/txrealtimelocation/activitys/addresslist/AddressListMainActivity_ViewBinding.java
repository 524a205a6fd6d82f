/*
 * Connects AddressListMainActivity's two RelativeLayout fields to rl_next and rl_n_next in the
 * source view, and clears them on unbind. Lookups fail when a view is absent or of another type. A
 * second unbind throws, because target is already null.
 */
package com.talvetor.txrealtimelocation.activitys.addresslist;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talvetor.txrealtimelocation.R;

public class AddressListMainActivity_ViewBinding<T extends AddressListMainActivity> implements Unbinder {
  protected T target;

  @UiThread
  public AddressListMainActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.mRlNext = Utils.findRequiredViewAsType(source, R.id.rl_next, "field 'mRlNext'", RelativeLayout.class);
    target.mRlNNext = Utils.findRequiredViewAsType(source, R.id.rl_n_next, "field 'mRlNNext'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mRlNext = null;
    target.mRlNNext = null;

    this.target = null;
  }
}
