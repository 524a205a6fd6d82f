/*
 * Binds the search field, list and status widgets of a CompanyLibActivity layout to its fields,
 * and releases them again. The constructor looks up eight views by id within source and casts each
 * one to its field's type. unbind nulls the same eight fields and forgets the target, so any
 * further unbind call throws.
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

public class CompanyLibActivity_ViewBinding<T extends CompanyLibActivity> implements Unbinder {
  protected T target;

  /**
   * All eight lookups are required. A layout that lacks one of these ids, or holds a view of the
   * wrong class there, throws IllegalStateException at construction.
   */
  @UiThread
  public CompanyLibActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.mEtCompanyName = Utils.findRequiredViewAsType(source, R.id.et_company_name, "field 'mEtCompanyName'", EditText.class);
    target.mTvComType = Utils.findRequiredViewAsType(source, R.id.tv_com_type, "field 'mTvComType'", TextView.class);
    target.mPbLoading = Utils.findRequiredViewAsType(source, R.id.pb_loading, "field 'mPbLoading'", ProgressBar.class);
    target.mIvEmpty = Utils.findRequiredViewAsType(source, R.id.iv_empty, "field 'mIvEmpty'", ImageView.class);
    target.mTvErrorHint = Utils.findRequiredViewAsType(source, R.id.tv_error_hint, "field 'mTvErrorHint'", TextView.class);
    target.mBtnSearch = Utils.findRequiredViewAsType(source, R.id.btn_search, "field 'mBtnSearch'", Button.class);
    target.mIvClear = Utils.findRequiredViewAsType(source, R.id.iv_clear, "field 'mIvClear'", ImageView.class);
    // The field is typed XRecyclerView, so the view with id xlv_com_lib must be that class or a
    // subclass for the cast to succeed.
    target.mRlvComList = Utils.findRequiredViewAsType(source, R.id.xlv_com_lib, "field 'mRlvComList'", XRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // This guard makes unbind single-use.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mEtCompanyName = null;
    target.mTvComType = null;
    target.mPbLoading = null;
    target.mIvEmpty = null;
    target.mTvErrorHint = null;
    target.mBtnSearch = null;
    target.mIvClear = null;
    target.mRlvComList = null;

    this.target = null;
  }
}
