/*
 * Connects MainActivity's @BindView fields and its onViewClicked handler to the views in its
 * layout. The constructor looks up each id in source, casts the view to the field's type and
 * assigns it to the target; the six clickable views also get a DebouncingOnClickListener that
 * forwards to onViewClicked, and they are kept in view2 to view7. unbind undoes this: it nulls the
 * target's fields, removes the six listeners and drops the target, and MainActivity calls it from
 * onDestroy.
 */
package com.talvetor.txrealtimelocation.activitys.base;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talvetor.txrealtimelocation.R;

public class MainActivity_ViewBinding<T extends MainActivity> implements Unbinder {
  /**
   * Held until unbind; a null target means the bindings were already cleared.
   */
  protected T target;

  /**
   * Kept only so unbind can detach the click listener from tv_sign; view3 to view7 do the same for
   * the other clickable views in binding order.
   */
  private View view2;

  private View view3;

  private View view4;

  private View view5;

  private View view6;

  private View view7;

  @UiThread
  public MainActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws IllegalStateException naming the field if the id is missing
    // from source or has another view type, so the layout and these fields must stay in step.
    target.mRlvBtns = Utils.findRequiredViewAsType(source, R.id.rlv_funcs, "field 'mRlvBtns'", RecyclerView.class);
    target.mIvUserIcon = Utils.findRequiredViewAsType(source, R.id.iv_user_icon, "field 'mIvUserIcon'", ImageView.class);
    target.mTvUserName = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'mTvUserName'", TextView.class);
    // For a view with both a field and a click handler, the view is found once, then cast into the
    // field, stored for unbind and given a listener.
    view = Utils.findRequiredView(source, R.id.tv_sign, "field 'mTvSign' and method 'onViewClicked'");
    target.mTvSign = Utils.castView(view, R.id.tv_sign, "field 'mTvSign'", TextView.class);
    view2 = view;
    // DebouncingOnClickListener ignores further clicks until the current one has been handled on
    // the main thread, so a rapid double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mRlMainBg = Utils.findRequiredViewAsType(source, R.id.rl_main_bg, "field 'mRlMainBg'", RelativeLayout.class);
    target.mRlTitleCount = Utils.findRequiredViewAsType(source, R.id.rl_title_count, "field 'mRlTitleCount'", RelativeLayout.class);
    target.mTvState = Utils.findRequiredViewAsType(source, R.id.tv_state, "field 'mTvState'", TextView.class);
    target.mIvState = Utils.findRequiredViewAsType(source, R.id.iv_state, "field 'mIvState'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_user_center, "field 'mLlUserCenter' and method 'onViewClicked'");
    target.mLlUserCenter = Utils.castView(view, R.id.ll_user_center, "field 'mLlUserCenter'", LinearLayout.class);
    view3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mTvAvisoNum = Utils.findRequiredViewAsType(source, R.id.tv_aviso_num, "field 'mTvAvisoNum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_day_aviso, "field 'mLlDayAviso' and method 'onViewClicked'");
    target.mLlDayAviso = Utils.castView(view, R.id.ll_day_aviso, "field 'mLlDayAviso'", LinearLayout.class);
    view4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mTvMineIssueNum = Utils.findRequiredViewAsType(source, R.id.tv_mine_issue_num, "field 'mTvMineIssueNum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_mine_issue, "field 'mLlMineIssue' and method 'onViewClicked'");
    target.mLlMineIssue = Utils.castView(view, R.id.ll_mine_issue, "field 'mLlMineIssue'", LinearLayout.class);
    view5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mTvDepart = Utils.findRequiredViewAsType(source, R.id.tv_depart, "field 'mTvDepart'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_rule, "field 'mTvRule' and method 'onViewClicked'");
    target.mTvRule = Utils.castView(view, R.id.tv_rule, "field 'mTvRule'", TextView.class);
    view6 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mTvOnline = Utils.findRequiredViewAsType(source, R.id.tv_online, "field 'mTvOnline'", TextView.class);
    // ll_issue_dis has a click handler but no field, so it is only stored in view7 and given a
    // listener.
    view = Utils.findRequiredView(source, R.id.ll_issue_dis, "method 'onViewClicked'");
    view7 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because the first one sets target to null at its end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.mRlvBtns = null;
    target.mIvUserIcon = null;
    target.mTvUserName = null;
    target.mTvSign = null;
    target.mRlMainBg = null;
    target.mRlTitleCount = null;
    target.mTvState = null;
    target.mIvState = null;
    target.mLlUserCenter = null;
    target.mTvAvisoNum = null;
    target.mLlDayAviso = null;
    target.mTvMineIssueNum = null;
    target.mLlMineIssue = null;
    target.mTvDepart = null;
    target.mTvRule = null;
    target.mTvOnline = null;

    // Removing the listeners stops these views from keeping the activity reachable through the
    // click callbacks.
    view2.setOnClickListener(null);
    view2 = null;
    view3.setOnClickListener(null);
    view3 = null;
    view4.setOnClickListener(null);
    view4 = null;
    view5.setOnClickListener(null);
    view5 = null;
    view6.setOnClickListener(null);
    view6 = null;
    view7.setOnClickListener(null);
    view7 = null;

    this.target = null;
  }
}
