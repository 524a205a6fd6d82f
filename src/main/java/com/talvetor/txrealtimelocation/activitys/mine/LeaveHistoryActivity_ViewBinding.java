/*
 * Binds LeaveHistoryActivity's mXlvItems to the XRecyclerView with id xlv_leave_record, the same
 * id that LeaveCheckListActivity's binding uses, and clears it on unbind.
 */
package com.talvetor.txrealtimelocation.activitys.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.talvetor.txrealtimelocation.R;

public class LeaveHistoryActivity_ViewBinding<T extends LeaveHistoryActivity> implements Unbinder {
    protected T target;

    @UiThread
    public LeaveHistoryActivity_ViewBinding(T target, View source) {
        this.target = target;

        target.mXlvItems = Utils.findRequiredViewAsType(source, R.id.xlv_leave_record, "field 'mXlvItems'", XRecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // target is nulled at the end of unbind, so calling unbind twice throws here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mXlvItems = null;

        this.target = null;
    }
}
