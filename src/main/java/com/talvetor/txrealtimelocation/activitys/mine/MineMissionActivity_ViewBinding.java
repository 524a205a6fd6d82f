/*
 * Binds each view field of MineMissionActivity from a root view by resource id, and unbind clears
 * the same fields. The constructor fails if a view is missing or has the wrong class. The target
 * reference is cleared on unbind, so a second unbind throws instead of running twice.
 */
package com.talvetor.txrealtimelocation.activitys.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.talvetor.txrealtimelocation.R;

public class MineMissionActivity_ViewBinding<T extends MineMissionActivity> implements Unbinder {
    protected T target;

    @UiThread
    public MineMissionActivity_ViewBinding(T target, View source) {
        this.target = target;

        // Each lookup is required: a missing id or a view of another class raises an error that
        // names the field in the quoted text.
        target.mEtCompanyName = Utils.findRequiredViewAsType(source, R.id.et_company_name, "field 'mEtCompanyName'", EditText.class);
        target.mTvComType = Utils.findRequiredViewAsType(source, R.id.tv_com_type, "field 'mTvComType'", TextView.class);
        target.mBtnSearch = Utils.findRequiredViewAsType(source, R.id.btn_search, "field 'mBtnSearch'", Button.class);
        target.mPbLoading = Utils.findRequiredViewAsType(source, R.id.pb_loading, "field 'mPbLoading'", ProgressBar.class);
        target.mIvEmpty = Utils.findRequiredViewAsType(source, R.id.iv_empty, "field 'mIvEmpty'", ImageView.class);
        target.mTvErrorHint = Utils.findRequiredViewAsType(source, R.id.tv_error_hint, "field 'mTvErrorHint'", TextView.class);
        target.mXlvComLib = Utils.findRequiredViewAsType(source, R.id.xlv_com_lib, "field 'mXlvComLib'", XRecyclerView.class);
        target.mBtnClear = Utils.findRequiredViewAsType(source, R.id.iv_clear, "field 'mBtnClear'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A null target means unbind already ran, and the error reports that.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mEtCompanyName = null;
        target.mTvComType = null;
        target.mBtnSearch = null;
        target.mPbLoading = null;
        target.mIvEmpty = null;
        target.mTvErrorHint = null;
        target.mXlvComLib = null;
        target.mBtnClear = null;

        // Dropping the target releases the activity and marks the binding as cleared for the check
        // above.
        this.target = null;
    }
}
