/*
 * Binds IssueMineActivity's mXlvIssueMine field to the XRecyclerView with id xlv_items in the
 * source view, and sets the field back to null on unbind.
 */
package com.talvetor.txrealtimelocation.activitys.issue;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.talvetor.txrealtimelocation.R;

public class IssueMineActivity_ViewBinding<T extends IssueMineActivity> implements Unbinder {
    protected T target;

    @UiThread
    public IssueMineActivity_ViewBinding(T target, View source) {
        this.target = target;

        // Throws if the view is missing or is not an XRecyclerView; the quoted field name goes
        // into that error.
        target.mXlvIssueMine = Utils.findRequiredViewAsType(source, R.id.xlv_items, "field 'mXlvIssueMine'", XRecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second unbind throws, because the first one set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mXlvIssueMine = null;

        this.target = null;
    }
}
