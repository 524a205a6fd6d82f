/*
 * Binds and clears CropImgActivity's crop view field. The constructor looks up the view by id in
 * the given root and casts it, failing if the view is missing. unbind nulls the field and drops
 * the target, so it may be called only once.
 */
package com.cjt2325.cameralibrary.activitys;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cjt2325.cameralibrary.R;
import com.isseiaoki.simplecropview.CropImageView;

public class CropImgActivity_ViewBinding<T extends CropImgActivity> implements Unbinder {
  protected T target;

  @UiThread
  public CropImgActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.mCropImageView = Utils.findRequiredViewAsType(source, R.id.cropImageView, "field 'mCropImageView'", CropImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mCropImageView = null;

    this.target = null;
  }
}
