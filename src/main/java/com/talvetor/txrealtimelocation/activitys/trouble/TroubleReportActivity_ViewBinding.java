/*
 * Fills and clears the view fields of a TroubleReportActivity. The constructor looks up each of
 * the fifteen annotated views by id in the given source view and stores it in the matching field.
 * It fails with a message naming the field if a view is missing or has the wrong type. unbind sets
 * every one of those fields back to null and drops the target, so a second call throws.
 */
package com.talvetor.txrealtimelocation.activitys.trouble;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talvetor.txrealtimelocation.R;

/**
 * Holds the activity until unbind, which is the only place in this class where these fields are
 * cleared.
 */
public class TroubleReportActivity_ViewBinding<T extends TroubleReportActivity> implements Unbinder {
  /**
   * Becomes null after unbind; the check in unbind uses this to detect a repeat call.
   */
  protected T target;

  @UiThread
  public TroubleReportActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.mTvSelCompany = Utils.findRequiredViewAsType(source, R.id.tv_sel_company, "field 'mTvSelCompany'", TextView.class);
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
    target.mTvType = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'mTvType'", TextView.class);
    target.mTvReAddress = Utils.findRequiredViewAsType(source, R.id.tv_re_address, "field 'mTvReAddress'", TextView.class);
    target.mTvPlace = Utils.findRequiredViewAsType(source, R.id.tv_place, "field 'mTvPlace'", TextView.class);
    target.mTvDetAddress = Utils.findRequiredViewAsType(source, R.id.tv_det_address, "field 'mTvDetAddress'", TextView.class);
    target.mTvPeoCount = Utils.findRequiredViewAsType(source, R.id.tv_peo_count, "field 'mTvPeoCount'", TextView.class);
    target.mTvRisk = Utils.findRequiredViewAsType(source, R.id.tv_risk, "field 'mTvRisk'", TextView.class);
    target.mTvPeo = Utils.findRequiredViewAsType(source, R.id.tv_peo, "field 'mTvPeo'", TextView.class);
    target.mTvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'mTvPhone'", TextView.class);
    target.mLlCompanyInfo = Utils.findRequiredViewAsType(source, R.id.ll_company_info, "field 'mLlCompanyInfo'", LinearLayout.class);
    target.mTvHint = Utils.findRequiredViewAsType(source, R.id.tv_hint, "field 'mTvHint'", TextView.class);
    target.mLlBtns = Utils.findRequiredViewAsType(source, R.id.ll_btns, "field 'mLlBtns'", LinearLayout.class);
    target.mBtnCheck = Utils.findRequiredViewAsType(source, R.id.btn_check, "field 'mBtnCheck'", Button.class);
    target.mBtnUncheck = Utils.findRequiredViewAsType(source, R.id.btn_uncheck, "field 'mBtnUncheck'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds target null and throws, so a repeat call does not pass silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTvSelCompany = null;
    target.mTvName = null;
    target.mTvType = null;
    target.mTvReAddress = null;
    target.mTvPlace = null;
    target.mTvDetAddress = null;
    target.mTvPeoCount = null;
    target.mTvRisk = null;
    target.mTvPeo = null;
    target.mTvPhone = null;
    target.mLlCompanyInfo = null;
    target.mTvHint = null;
    target.mLlBtns = null;
    target.mBtnCheck = null;
    target.mBtnUncheck = null;

    // Dropping the reference releases the activity and marks this binding as already used.
    this.target = null;
  }
}
