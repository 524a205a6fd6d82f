/*
 * Fills and clears the view fields of a TakePointActivity. The constructor finds each required
 * view in source by id, checks its type and assigns it to the matching field on target, and unbind
 * later sets those same fields back to null. Each binding can be unbound only once.
 */
package com.talvetor.txrealtimelocation.activitys.issue;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talvetor.txrealtimelocation.R;

public class TakePointActivity_ViewBinding<T extends TakePointActivity> implements Unbinder {

    /**
     * target-目标对象
     */
    protected T target;

    // 构造方法进行初始化
    @UiThread
    public TakePointActivity_ViewBinding(T target, View source) {
        // Keeping target lets unbind reach the same fields, and setting it to null records that
        // unbinding has already happened.
        this.target = target;
        // 绑定控件
        target.mEtAddress = Utils.findRequiredViewAsType(source, R.id.et_address, "field 'mEtAddress'", EditText.class);
        target.mTvLatitude = Utils.findRequiredViewAsType(source, R.id.tv_latitude, "field 'mTvLatitude'", TextView.class);
        target.mTvLongitude = Utils.findRequiredViewAsType(source, R.id.tv_longitude, "field 'mTvLongitude'", TextView.class);
        target.mRgMapType = Utils.findRequiredViewAsType(source, R.id.rg_map_type, "field 'mRgMapType'", RadioGroup.class);
        target.mBtnReload = Utils.findRequiredViewAsType(source, R.id.btn_reload, "field 'mBtnReload'", Button.class);
    }

    // 解除绑定
    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second unbind call fails here, because the end of the first call sets target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mEtAddress = null;
        target.mTvLatitude = null;
        target.mTvLongitude = null;
        target.mRgMapType = null;
        target.mBtnReload = null;

        this.target = null;
    }
}
