/*
 * Looks up each view that LeaveActivity declares with @BindView in the given source hierarchy and
 * assigns it to the matching field. On unbind it clears every one of those fields and then its own
 * reference to the activity. ButterKnife.bind in LeaveActivity.initData creates it, and
 * LeaveActivity.onDestroy calls unbind once.
 */
package com.talvetor.txrealtimelocation.activitys.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talvetor.txrealtimelocation.R;

public class LeaveActivity_ViewBinding<T extends LeaveActivity> implements Unbinder {
    /**
     * Non-null from construction until unbind; unbind uses it to detect a second call.
     */
    protected T target;

    /**
     * Each lookup throws if the id is absent or the view has another type, and the quoted field
     * name goes into that error message.
     */
    @UiThread
    public LeaveActivity_ViewBinding(T target, View source) {
        this.target = target;

        target.mTvLeTypeTitle = Utils.findRequiredViewAsType(source, R.id.tv_le_type_title, "field 'mTvLeTypeTitle'", TextView.class);
        target.mTvLeTypeContent = Utils.findRequiredViewAsType(source, R.id.tv_le_type_content, "field 'mTvLeTypeContent'", TextView.class);
        target.mRlLeType = Utils.findRequiredViewAsType(source, R.id.rl_le_type, "field 'mRlLeType'", RelativeLayout.class);
        target.mTvLeStartTitle = Utils.findRequiredViewAsType(source, R.id.tv_le_start_title, "field 'mTvLeStartTitle'", TextView.class);
        target.mTvLeStartContent = Utils.findRequiredViewAsType(source, R.id.tv_le_start_content, "field 'mTvLeStartContent'", TextView.class);
        target.mRlLeStart = Utils.findRequiredViewAsType(source, R.id.rl_le_start, "field 'mRlLeStart'", RelativeLayout.class);
        target.mTvLeEndTitle = Utils.findRequiredViewAsType(source, R.id.tv_le_end_title, "field 'mTvLeEndTitle'", TextView.class);
        target.mTvLeEndContent = Utils.findRequiredViewAsType(source, R.id.tv_le_end_content, "field 'mTvLeEndContent'", TextView.class);
        target.mRlLeEnd = Utils.findRequiredViewAsType(source, R.id.rl_le_end, "field 'mRlLeEnd'", RelativeLayout.class);
        target.mTvLeCountTitle = Utils.findRequiredViewAsType(source, R.id.tv_le_count_title, "field 'mTvLeCountTitle'", TextView.class);
        target.mTvLeCountContent = Utils.findRequiredViewAsType(source, R.id.tv_le_count_content, "field 'mTvLeCountContent'", TextView.class);
        target.mRlLeCount = Utils.findRequiredViewAsType(source, R.id.rl_le_count, "field 'mRlLeCount'", RelativeLayout.class);
        target.mTvLeCause = Utils.findRequiredViewAsType(source, R.id.tv_le_cause, "field 'mTvLeCause'", TextView.class);
        target.mEtLeCause = Utils.findRequiredViewAsType(source, R.id.et_le_cause, "field 'mEtLeCause'", EditText.class);
        target.mBtnSubmit = Utils.findRequiredViewAsType(source, R.id.btn_submit, "field 'mBtnSubmit'", Button.class);
    }

    /**
     * A second call throws, because target is cleared at the end of the first call; LeaveActivity
     * calls unbind only from onDestroy.
     */
    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mTvLeTypeTitle = null;
        target.mTvLeTypeContent = null;
        target.mRlLeType = null;
        target.mTvLeStartTitle = null;
        target.mTvLeStartContent = null;
        target.mRlLeStart = null;
        target.mTvLeEndTitle = null;
        target.mTvLeEndContent = null;
        target.mRlLeEnd = null;
        target.mTvLeCountTitle = null;
        target.mTvLeCountContent = null;
        target.mRlLeCount = null;
        target.mTvLeCause = null;
        target.mEtLeCause = null;
        target.mBtnSubmit = null;
        // Clearing the target last marks this binding as released.
        this.target = null;
    }
}
