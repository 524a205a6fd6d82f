/*
 * Binds LawLibActivity's list field to the XRecyclerView found under id xlv_com_lib in the given
 * root view, and releases it on unbind so the activity holds no reference to that view afterwards.
 */
package com.talvetor.txrealtimelocation.activitys.lawlib;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.talvetor.txrealtimelocation.R;

public class LawLibActivity_ViewBinding<T extends LawLibActivity> implements Unbinder {
    protected T target;

    @UiThread
    public LawLibActivity_ViewBinding(T target, View source) {
        this.target = target;

        target.mXlvComLib = Utils.findRequiredViewAsType(source, R.id.xlv_com_lib, "field 'mXlvComLib'", XRecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second unbind fails here, because the first one nulls target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mXlvComLib = null;

        this.target = null;
    }
}
