/*
 * Binds NoticeActivity's mRlvNotices to the XRecyclerView with id xlv_notice in the given root
 * view; unbind drops both that field and the reference to the activity.
 */
package com.talvetor.txrealtimelocation.activitys.notice;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.talvetor.txrealtimelocation.R;

public class NoticeActivity_ViewBinding<T extends NoticeActivity> implements Unbinder {
    protected T target;

    @UiThread
    public NoticeActivity_ViewBinding(T target, View source) {
        this.target = target;

        target.mRlvNotices = Utils.findRequiredViewAsType(source, R.id.xlv_notice, "field 'mRlvNotices'", XRecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // After this the activity keeps no reference to its list view.
        target.mRlvNotices = null;

        this.target = null;
    }
}
