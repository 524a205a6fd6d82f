/*
 * Fills the four view fields of NoticeDetailActivity from a view tree and later clears them. The
 * constructor looks up each view by id and casts it, failing if one is missing. unbind sets the
 * fields back to null and can be called only once.
 */
package com.talvetor.txrealtimelocation.activitys.notice;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talvetor.txrealtimelocation.R;

public class NoticeDetailActivity_ViewBinding<T extends NoticeDetailActivity> implements Unbinder {
  protected T target;

  @UiThread
  public NoticeDetailActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup is required, so a layout without one of these ids fails here instead of leaving
    // the field null.
    target.mTvNoticeTitle = Utils.findRequiredViewAsType(source, R.id.tv_notice_title, "field 'mTvNoticeTitle'", TextView.class);
    target.mTvNoticeTime = Utils.findRequiredViewAsType(source, R.id.tv_notice_time, "field 'mTvNoticeTime'", TextView.class);
    target.mTvNoticeGator = Utils.findRequiredViewAsType(source, R.id.tv_notice_gator, "field 'mTvNoticeGator'", TextView.class);
    target.mLlContent = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'mLlContent'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, so callers must unbind only once; both activities do this once, in
    // onDestroy, after a null check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTvNoticeTitle = null;
    target.mTvNoticeTime = null;
    target.mTvNoticeGator = null;
    target.mLlContent = null;

    // Dropping the target lets the second-call check above catch repeat calls.
    this.target = null;
  }
}
