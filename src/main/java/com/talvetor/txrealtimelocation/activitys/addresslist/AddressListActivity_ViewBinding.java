/*
 * Binds AddressListActivity's mRlvContent field to the RecyclerView with id rlv_content in the
 * source view, and sets the field back to null on unbind.
 */
package com.talvetor.txrealtimelocation.activitys.addresslist;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talvetor.txrealtimelocation.R;

public class AddressListActivity_ViewBinding<T extends AddressListActivity> implements Unbinder {
    protected T target;

    @UiThread
    public AddressListActivity_ViewBinding(T target, View source) {
        this.target = target;

        // Throws if the view is missing or is not a RecyclerView; the quoted field name goes into
        // that error.
        target.mRlvContent = Utils.findRequiredViewAsType(source, R.id.rlv_content, "field 'mRlvContent'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second unbind throws, because target is already null after the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mRlvContent = null;

        this.target = null;
    }
}
