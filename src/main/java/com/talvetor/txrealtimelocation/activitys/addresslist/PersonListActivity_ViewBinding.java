/*
 * Binds PersonListActivity's mRlvPersons field to the RecyclerView with id rlv_persons in the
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

public class PersonListActivity_ViewBinding<T extends PersonListActivity> implements Unbinder {
    protected T target;

    @UiThread
    public PersonListActivity_ViewBinding(T target, View source) {
        this.target = target;

        // Throws if the view is missing or is not a RecyclerView; the quoted field name goes into
        // that error.
        target.mRlvPersons = Utils.findRequiredViewAsType(source, R.id.rlv_persons, "field 'mRlvPersons'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second unbind throws, because the first one set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mRlvPersons = null;

        this.target = null;
    }
}
