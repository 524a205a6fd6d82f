/*
 * Binds PhotoActivity's image pager and count label from the given view tree when constructed, and
 * sets both fields back to null on unbind.
 */
package com.talvetor.txrealtimelocation.activitys.common;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talvetor.txrealtimelocation.R;

public class PhotoActivity_ViewBinding<T extends PhotoActivity> implements Unbinder {
  protected T target;

  @UiThread
  public PhotoActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.mVpImages = Utils.findRequiredViewAsType(source, R.id.vp_images, "field 'mVpImages'", ViewPager.class);
    target.mTvCount = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'mTvCount'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // unbind may run only once per binding; a second call finds target already null and throws
    // instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mVpImages = null;
    target.mTvCount = null;

    this.target = null;
  }
}
