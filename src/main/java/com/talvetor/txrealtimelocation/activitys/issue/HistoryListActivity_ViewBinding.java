/*
 * Looks up the eight views that HistoryListActivity uses, by id, in a source view and stores them
 * in that activity's fields, checking each view's type. unbind sets those fields back to null, and
 * it can be called only once per binding.
 */
package com.talvetor.txrealtimelocation.activitys.issue;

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

public class HistoryListActivity_ViewBinding<T extends HistoryListActivity> implements Unbinder {
  /**
   * Set by the constructor and cleared at the end of unbind; null marks a binding that has already
   * been released.
   */
  protected T target;

  @UiThread
  public HistoryListActivity_ViewBinding(T target, View source) {
    this.target = target;

    // The quoted field name is used in the error raised when the id is missing or its view has
    // another type.
    target.mEtCompanyName = Utils.findRequiredViewAsType(source, R.id.et_company_name, "field 'mEtCompanyName'", EditText.class);
    target.mTvComType = Utils.findRequiredViewAsType(source, R.id.tv_com_type, "field 'mTvComType'", TextView.class);
    target.mBtnSearch = Utils.findRequiredViewAsType(source, R.id.btn_search, "field 'mBtnSearch'", Button.class);
    target.mPbLoading = Utils.findRequiredViewAsType(source, R.id.pb_loading, "field 'mPbLoading'", ProgressBar.class);
    target.mIvEmpty = Utils.findRequiredViewAsType(source, R.id.iv_empty, "field 'mIvEmpty'", ImageView.class);
    target.mTvErrorHint = Utils.findRequiredViewAsType(source, R.id.tv_error_hint, "field 'mTvErrorHint'", TextView.class);
    target.mXlvComLib = Utils.findRequiredViewAsType(source, R.id.xlv_com_lib, "field 'mXlvComLib'", XRecyclerView.class);
    target.mBtnClear = Utils.findRequiredViewAsType(source, R.id.iv_clear, "field 'mBtnClear'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws here, because the first one sets target to null at its end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mEtCompanyName = null;
    target.mTvComType = null;
    target.mBtnSearch = null;
    target.mPbLoading = null;
    target.mIvEmpty = null;
    target.mTvErrorHint = null;
    target.mXlvComLib = null;
    target.mBtnClear = null;

    this.target = null;
  }
}
