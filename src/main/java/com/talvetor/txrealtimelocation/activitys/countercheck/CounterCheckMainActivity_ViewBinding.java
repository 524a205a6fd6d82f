/*
 * Copies eight views from a layout root into fields of a CounterCheckMainActivity, and clears
 * those same fields in unbind(). The constructor must run after the layout is inflated, and
 * unbind() may only run once.
 */
package com.talvetor.txrealtimelocation.activitys.countercheck;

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

public class CounterCheckMainActivity_ViewBinding<T extends CounterCheckMainActivity> implements Unbinder {
  protected T target;

  @UiThread
  public CounterCheckMainActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup is required: a missing id, or a view of another class, fails with an exception
    // whose message carries the quoted field description. Renaming a layout id or changing a
    // field's type therefore has to be done on both sides.
    target.mEtCompanyName = Utils.findRequiredViewAsType(source, R.id.et_company_name, "field 'mEtCompanyName'", EditText.class);
    target.mTvComType = Utils.findRequiredViewAsType(source, R.id.tv_com_type, "field 'mTvComType'", TextView.class);
    target.mBtnClear = Utils.findRequiredViewAsType(source, R.id.iv_clear, "field 'mBtnClear'", ImageView.class);
    target.mBtnSearch = Utils.findRequiredViewAsType(source, R.id.btn_search, "field 'mBtnSearch'", Button.class);
    target.mPbLoading = Utils.findRequiredViewAsType(source, R.id.pb_loading, "field 'mPbLoading'", ProgressBar.class);
    target.mIvEmpty = Utils.findRequiredViewAsType(source, R.id.iv_empty, "field 'mIvEmpty'", ImageView.class);
    target.mTvErrorHint = Utils.findRequiredViewAsType(source, R.id.tv_error_hint, "field 'mTvErrorHint'", TextView.class);
    target.mXlvList = Utils.findRequiredViewAsType(source, R.id.xlv_list, "field 'mXlvList'", XRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind() throws instead of doing nothing, because the first call sets target to
    // null at its end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mEtCompanyName = null;
    target.mTvComType = null;
    target.mBtnClear = null;
    target.mBtnSearch = null;
    target.mPbLoading = null;
    target.mIvEmpty = null;
    target.mTvErrorHint = null;
    target.mXlvList = null;

    this.target = null;
  }
}
