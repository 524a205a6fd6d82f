/*
 * Binds IssueRecordActivity's tab layout and pager fields to the views with ids xtl_tabs and
 * vp_content in the source view, and sets both back to null on unbind.
 */
package com.talvetor.txrealtimelocation.activitys.issue;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talvetor.cm_utils.core.widget.xtablayout.XTabLayout;
import com.talvetor.txrealtimelocation.R;

public class IssueRecordActivity_ViewBinding<T extends IssueRecordActivity> implements Unbinder {
    protected T target;

    @UiThread
    public IssueRecordActivity_ViewBinding(T target, View source) {
        this.target = target;

        // Each lookup throws if its view is missing or has the wrong type, so the pager is not
        // bound when the tab lookup fails.
        target.mTablayout = Utils.findRequiredViewAsType(source, R.id.xtl_tabs, "field 'mTablayout'", XTabLayout.class);
        target.mVpContent = Utils.findRequiredViewAsType(source, R.id.vp_content, "field 'mVpContent'", ViewPager.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second unbind throws, because the first one set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mTablayout = null;
        target.mVpContent = null;

        this.target = null;
    }
}
