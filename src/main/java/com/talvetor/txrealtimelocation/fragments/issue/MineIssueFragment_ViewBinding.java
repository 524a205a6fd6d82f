/*
 * Binds MineIssueFragment's mRlvItems to the XRecyclerView with id rlv_items under the fragment's
 * root view, and clears it on unbind.
 */
package com.talvetor.txrealtimelocation.fragments.issue;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.talvetor.txrealtimelocation.R;

public class MineIssueFragment_ViewBinding<T extends MineIssueFragment> implements Unbinder {
    protected T target;

    @UiThread
    public MineIssueFragment_ViewBinding(T target, View source) {
        this.target = target;

        target.mRlvItems = Utils.findRequiredViewAsType(source, R.id.rlv_items, "field 'mRlvItems'", XRecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // After the first unbind target is null, so a repeated call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mRlvItems = null;

        this.target = null;
    }
}
