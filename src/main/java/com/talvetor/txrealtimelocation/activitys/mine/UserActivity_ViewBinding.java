/*
 * Connects a UserActivity's view fields to the widgets in an inflated view, and disconnects them
 * later. The constructor looks up fifteen widgets by id in the source view and stores each one in
 * the matching field of the target. It fails if any widget is missing or has another type. unbind
 * clears those same fields and then drops the target, so it can succeed only once.
 */
package com.talvetor.txrealtimelocation.activitys.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talvetor.txrealtimelocation.R;

public class UserActivity_ViewBinding<T extends UserActivity> implements Unbinder {
    /**
     * Holds the activity being bound. It becomes null after unbind, which is how a second unbind
     * call is detected.
     */
    protected T target;

    /**
     * Must run on the UI thread; source is the view tree that holds every id looked up below.
     */
    @UiThread
    public UserActivity_ViewBinding(T target, View source) {
        this.target = target;

        // Each lookup goes through Utils.findRequiredViewAsType, which throws with the quoted
        // field name if the id is absent or the view is not the given class. A layout change that
        // drops or retypes one of these ids therefore fails here at bind time, not at a later use.
        target.mLlChangePwd = Utils.findRequiredViewAsType(source, R.id.ll_change_pwd, "field 'mLlChangePwd'", LinearLayout.class);
        target.mLlUserInfo = Utils.findRequiredViewAsType(source, R.id.ll_user_info, "field 'mLlUserInfo'", LinearLayout.class);
        target.mIvUserIcon = Utils.findRequiredViewAsType(source, R.id.iv_user_icon, "field 'mIvUserIcon'", ImageView.class);
        target.mTvUserName = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'mTvUserName'", TextView.class);
        target.mRlMainBg = Utils.findRequiredViewAsType(source, R.id.rl_main_bg, "field 'mRlMainBg'", RelativeLayout.class);
        target.mBtnSubmit = Utils.findRequiredViewAsType(source, R.id.btn_submit, "field 'mBtnSubmit'", Button.class);
        target.mRlClearCache = Utils.findRequiredViewAsType(source, R.id.rl_clear_cache, "field 'mRlClearCache'", RelativeLayout.class);
        target.mRlCheckVersion = Utils.findRequiredViewAsType(source, R.id.rl_check_version, "field 'mRlCheckVersion'", RelativeLayout.class);
        target.mTvUploadAvatar = Utils.findRequiredViewAsType(source, R.id.tv_upload_avatar, "field 'mTvUploadAvatar'", TextView.class);
        target.mTvCacheNum = Utils.findRequiredViewAsType(source, R.id.tv_cache_num, "field 'mTvCacheNum'", TextView.class);
        target.mTvVersionNum = Utils.findRequiredViewAsType(source, R.id.tv_version_num, "field 'mTvVersionNum'", TextView.class);
        target.mTvDepart = Utils.findRequiredViewAsType(source, R.id.tv_depart, "field 'mTvDepart'", TextView.class);
        target.mSwMode = Utils.findRequiredViewAsType(source, R.id.sw_mode, "field 'mSwMode'", Switch.class);
        target.mRlLeave = Utils.findRequiredViewAsType(source, R.id.rl_leave, "field 'mRlLeave'", RelativeLayout.class);
        target.mRlLeaveCheck = Utils.findRequiredViewAsType(source, R.id.rl_leave_check, "field 'mRlLeaveCheck'", RelativeLayout.class);
    }

    /**
     * Marked CallSuper, so a subclass that overrides it must still run this clearing.
     */
    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second call finds the target already null and throws instead of silently doing
        // nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mLlChangePwd = null;
        target.mLlUserInfo = null;
        target.mIvUserIcon = null;
        target.mTvUserName = null;
        target.mRlMainBg = null;
        target.mBtnSubmit = null;
        target.mRlClearCache = null;
        target.mRlCheckVersion = null;
        target.mTvUploadAvatar = null;
        target.mTvCacheNum = null;
        target.mTvVersionNum = null;
        target.mTvDepart = null;
        target.mSwMode = null;
        target.mRlLeave = null;
        target.mRlLeaveCheck = null;

        // Cleared last, so this binder no longer holds the activity after teardown.
        this.target = null;
    }
}
