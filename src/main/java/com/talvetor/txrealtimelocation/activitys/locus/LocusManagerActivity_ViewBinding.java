/*
 * Binds LocusManagerActivity's tab layout and pager fields to their views by id, and clears them
 * again on unbind.
 */
package com.talvetor.txrealtimelocation.activitys.locus;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talvetor.cm_utils.core.widget.xtablayout.XTabLayout;
import com.talvetor.txrealtimelocation.R;
import com.talvetor.txrealtimelocation.widget.ScrollMapViewPager;

public class LocusManagerActivity_ViewBinding<T extends LocusManagerActivity> implements Unbinder {
    protected T target;

    @UiThread
    public LocusManagerActivity_ViewBinding(T target, View source) {
        this.target = target;

        // Each lookup finds the view by id and casts it to the field's type. A missing view fails
        // with an error that names the quoted field.
        target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.xtl_locus_tabs, "field 'mTabLayout'", XTabLayout.class);
        target.mVpContent = Utils.findRequiredViewAsType(source, R.id.vp_locus_content, "field 'mVpContent'", ScrollMapViewPager.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // target is cleared at the end of this method, so a second unbind throws here instead of
        // passing silently.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mTabLayout = null;
        target.mVpContent = null;

        this.target = null;
    }
}
