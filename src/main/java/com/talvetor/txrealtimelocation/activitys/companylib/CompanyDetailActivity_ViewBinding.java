/*
 * Connects each of CompanyDetailActivity's twenty bound fields to its view in the given source
 * tree when constructed, and sets all twenty back to null on unbind, after which the binding no
 * longer holds the activity.
 */
package com.talvetor.txrealtimelocation.activitys.companylib;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talvetor.txrealtimelocation.R;

public class CompanyDetailActivity_ViewBinding<T extends CompanyDetailActivity> implements Unbinder {
  protected T target;

  /**
   * Must be built on the UI thread with the activity's view tree as source; the activity keeps the
   * Unbinder returned by ButterKnife.bind and calls unbind in onDestroy.
   */
  @UiThread
  public CompanyDetailActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup is required: if the id is missing from the layout or the view has a different
    // type, construction fails with an exception naming the field. The layout must therefore
    // define all twenty ids with matching types.
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
    target.mTvType = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'mTvType'", TextView.class);
    target.mTvArea1 = Utils.findRequiredViewAsType(source, R.id.tv_area1, "field 'mTvArea1'", TextView.class);
    target.mTvArea2 = Utils.findRequiredViewAsType(source, R.id.tv_area2, "field 'mTvArea2'", TextView.class);
    target.mTvArea3 = Utils.findRequiredViewAsType(source, R.id.tv_area3, "field 'mTvArea3'", TextView.class);
    target.mTvArea4 = Utils.findRequiredViewAsType(source, R.id.tv_area4, "field 'mTvArea4'", TextView.class);
    target.mTvArea5 = Utils.findRequiredViewAsType(source, R.id.tv_area5, "field 'mTvArea5'", TextView.class);
    target.mTvDetAddress = Utils.findRequiredViewAsType(source, R.id.tv_det_address, "field 'mTvDetAddress'", TextView.class);
    target.mTvTrade = Utils.findRequiredViewAsType(source, R.id.tv_trade, "field 'mTvTrade'", TextView.class);
    target.mTvPeoCount = Utils.findRequiredViewAsType(source, R.id.tv_peo_count, "field 'mTvPeoCount'", TextView.class);
    target.mTvRisk = Utils.findRequiredViewAsType(source, R.id.tv_risk, "field 'mTvRisk'", TextView.class);
    target.mTvPeo = Utils.findRequiredViewAsType(source, R.id.tv_peo, "field 'mTvPeo'", TextView.class);
    target.mTvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'mTvPhone'", TextView.class);
    target.mRlvDoor = Utils.findRequiredViewAsType(source, R.id.rlv_door, "field 'mRlvDoor'", RecyclerView.class);
    target.mRlvPlace = Utils.findRequiredViewAsType(source, R.id.rlv_place, "field 'mRlvPlace'", RecyclerView.class);
    target.mTvComP = Utils.findRequiredViewAsType(source, R.id.tv_com_p, "field 'mTvComP'", TextView.class);
    target.mTvScope = Utils.findRequiredViewAsType(source, R.id.tv_scope, "field 'mTvScope'", TextView.class);
    target.mTvCode = Utils.findRequiredViewAsType(source, R.id.tv_code, "field 'mTvCode'", TextView.class);
    target.mTvTrade1 = Utils.findRequiredViewAsType(source, R.id.tv_trade_1, "field 'mTvTrade1'", TextView.class);
    target.mLlCompanyInfo = Utils.findRequiredViewAsType(source, R.id.ll_company_info, "field 'mLlCompanyInfo'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already cleared and throws, so the activity must unbind only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling every field lets the destroyed views be released even while the activity object is
    // still referenced.
    target.mTvName = null;
    target.mTvType = null;
    target.mTvArea1 = null;
    target.mTvArea2 = null;
    target.mTvArea3 = null;
    target.mTvArea4 = null;
    target.mTvArea5 = null;
    target.mTvDetAddress = null;
    target.mTvTrade = null;
    target.mTvPeoCount = null;
    target.mTvRisk = null;
    target.mTvPeo = null;
    target.mTvPhone = null;
    target.mRlvDoor = null;
    target.mRlvPlace = null;
    target.mTvComP = null;
    target.mTvScope = null;
    target.mTvCode = null;
    target.mTvTrade1 = null;
    target.mLlCompanyInfo = null;

    // Clearing target last is what lets a repeated call be detected.
    this.target = null;
  }
}
