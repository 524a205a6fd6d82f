/*
 * Binds the same eight ids as the CompanyLibActivity binding into a MineCompanyLibActivity, and
 * releases them again. The constructor finds each view in source, casts it and assigns it to the
 * target. unbind nulls the fields and the target, so a second call throws.
 */
package com.talvetor.txrealtimelocation.activitys.companylib;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.talvetor.txrealtimelocation.R;

public class MineCompanyLibActivity_ViewBinding<T extends MineCompanyLibActivity> implements Unbinder {
  protected T target;

  /**
   * Runs on the UI thread. A missing id or mismatched view class throws IllegalStateException
   * naming the field.
   */
  @UiThread
  public MineCompanyLibActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.mEtCompanyName = Utils.findRequiredViewAsType(source, R.id.et_company_name, "field 'mEtCompanyName'", EditText.class);
    target.mTvComType = Utils.findRequiredViewAsType(source, R.id.tv_com_type, "field 'mTvComType'", TextView.class);
    target.mPbLoading = Utils.findRequiredViewAsType(source, R.id.pb_loading, "field 'mPbLoading'", ProgressBar.class);
    target.mIvEmpty = Utils.findRequiredViewAsType(source, R.id.iv_empty, "field 'mIvEmpty'", ImageView.class);
    target.mTvErrorHint = Utils.findRequiredViewAsType(source, R.id.tv_error_hint, "field 'mTvErrorHint'", TextView.class);
    target.mBtnSearch = Utils.findRequiredViewAsType(source, R.id.btn_search, "field 'mBtnSearch'", Button.class);
    // mBtnClear is declared as an ImageView and bound to iv_clear, so the view there must be an
    // ImageView, not a Button.
    target.mBtnClear = Utils.findRequiredViewAsType(source, R.id.iv_clear, "field 'mBtnClear'", ImageView.class);
    target.mRlvComList = Utils.findRequiredViewAsType(source, R.id.xlv_com_lib, "field 'mRlvComList'", XRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // This guard makes unbind single-use for each binder.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mEtCompanyName = null;
    target.mTvComType = null;
    target.mPbLoading = null;
    target.mIvEmpty = null;
    target.mTvErrorHint = null;
    target.mBtnSearch = null;
    target.mBtnClear = null;
    target.mRlvComList = null;

    this.target = null;
  }
}
