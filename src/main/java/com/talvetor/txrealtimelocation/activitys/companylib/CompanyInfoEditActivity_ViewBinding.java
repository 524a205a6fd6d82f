/*
 * Connects the views of a CompanyInfoEditActivity layout to fields of the activity, and later
 * disconnects them. The constructor finds each view by resource id inside the given source view,
 * casts it to the field's declared widget type and writes it straight into the target. The binder
 * keeps the target until unbind, which nulls those same fields and then drops the target. The
 * fields are therefore usable only between construction and unbind, and unbind works once per
 * binder.
 */
package com.talvetor.txrealtimelocation.activitys.companylib;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talvetor.txrealtimelocation.R;

public class CompanyInfoEditActivity_ViewBinding<T extends CompanyInfoEditActivity> implements Unbinder {
  /**
   * Set by the constructor and cleared at the end of unbind; a null value here means the bindings
   * are already gone.
   */
  protected T target;

  /**
   * Must run on the UI thread. Every lookup is required: a missing id, or a view of another type,
   * makes ButterKnife throw IllegalStateException, and the quoted field name goes into its
   * message. Lines that already ran keep the fields they assigned.
   */
  @UiThread
  public CompanyInfoEditActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.mEtCompanyP = Utils.findRequiredViewAsType(source, R.id.et_company_p, "field 'mEtCompanyP'", EditText.class);
    target.mEtCompanyCode = Utils.findRequiredViewAsType(source, R.id.et_company_code, "field 'mEtCompanyCode'", EditText.class);
    target.mEtCompanyScope = Utils.findRequiredViewAsType(source, R.id.et_company_scope, "field 'mEtCompanyScope'", EditText.class);
    target.mTvIssueBaseInfo = Utils.findRequiredViewAsType(source, R.id.tv_issue_base_info, "field 'mTvIssueBaseInfo'", TextView.class);
    target.mEtCompanyName = Utils.findRequiredViewAsType(source, R.id.et_company_name, "field 'mEtCompanyName'", EditText.class);
    target.mTvComType = Utils.findRequiredViewAsType(source, R.id.tv_com_type, "field 'mTvComType'", TextView.class);
    target.mEtDetailAddress = Utils.findRequiredViewAsType(source, R.id.et_detail_address, "field 'mEtDetailAddress'", EditText.class);
    target.mTvTrade = Utils.findRequiredViewAsType(source, R.id.tv_trade, "field 'mTvTrade'", TextView.class);
    target.mEtPeoCount = Utils.findRequiredViewAsType(source, R.id.et_peo_count, "field 'mEtPeoCount'", EditText.class);
    target.mTvRisk = Utils.findRequiredViewAsType(source, R.id.tv_risk, "field 'mTvRisk'", TextView.class);
    target.mEtPre = Utils.findRequiredViewAsType(source, R.id.et_pre, "field 'mEtPre'", EditText.class);
    target.mEtPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'mEtPhone'", EditText.class);
    target.mTvIssueDetailInfo = Utils.findRequiredViewAsType(source, R.id.tv_issue_detail_info, "field 'mTvIssueDetailInfo'", TextView.class);
    // Both lists are bound as plain RecyclerView, so any RecyclerView subclass in the layout also
    // passes the cast.
    target.mRlvDoor = Utils.findRequiredViewAsType(source, R.id.rlv_door, "field 'mRlvDoor'", RecyclerView.class);
    target.mRlvPlace = Utils.findRequiredViewAsType(source, R.id.rlv_place, "field 'mRlvPlace'", RecyclerView.class);
    // In these five lines the field names and the ids differ. The id alone decides which TextView
    // each of mTvArea1 to mTvArea5 receives.
    target.mTvArea3 = Utils.findRequiredViewAsType(source, R.id.tv_qixian, "field 'mTvArea3'", TextView.class);
    target.mTvArea4 = Utils.findRequiredViewAsType(source, R.id.tv_street, "field 'mTvArea4'", TextView.class);
    target.mTvArea5 = Utils.findRequiredViewAsType(source, R.id.tv_community, "field 'mTvArea5'", TextView.class);
    target.mTvArea1 = Utils.findRequiredViewAsType(source, R.id.tv_sheng, "field 'mTvArea1'", TextView.class);
    target.mTvArea2 = Utils.findRequiredViewAsType(source, R.id.tv_shi, "field 'mTvArea2'", TextView.class);
    target.mTvTrade1 = Utils.findRequiredViewAsType(source, R.id.tv_trade_1, "field 'mTvTrade1'", TextView.class);
  }

  /**
   * Because of CallSuper, a subclass that overrides unbind must still call this version so these
   * fields get cleared.
   */
  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call fails here instead of quietly doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mEtCompanyP = null;
    target.mEtCompanyCode = null;
    target.mEtCompanyScope = null;
    target.mTvIssueBaseInfo = null;
    target.mEtCompanyName = null;
    target.mTvComType = null;
    target.mEtDetailAddress = null;
    target.mTvTrade = null;
    target.mEtPeoCount = null;
    target.mTvRisk = null;
    target.mEtPre = null;
    target.mEtPhone = null;
    target.mTvIssueDetailInfo = null;
    target.mRlvDoor = null;
    target.mRlvPlace = null;
    target.mTvArea3 = null;
    target.mTvArea4 = null;
    target.mTvArea5 = null;
    target.mTvArea1 = null;
    target.mTvArea2 = null;
    target.mTvTrade1 = null;

    // The target is cleared last, after all fields are nulled, so the check above rejects any
    // later call.
    this.target = null;
  }
}
