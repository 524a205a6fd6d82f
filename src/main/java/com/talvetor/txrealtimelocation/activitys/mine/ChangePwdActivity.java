/*
 * Screen for changing the signed-in user's password: three input fields each show a clear icon
 * only while they hold text, and the submit button runs validation and then a network request.
 * changePwd trims the three inputs and passes them to checkInfo. Only when every check passes does
 * doChangePwd hash the old and new values, post them as JSON with the stored token, and on success
 * blank the saved password and token before calling reStartApp. ButterKnife fills the view fields
 * in initData, so listeners must be attached after that bind, and onDestroy releases the binding.
 */
package com.talvetor.txrealtimelocation.activitys.mine;

import android.app.ProgressDialog;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.google.gson.Gson;
import com.talvetor.cm_utils.core.retrofit_net.RetrofitManager;
import com.talvetor.cm_utils.core.widget.base.BaseActivity;
import com.talvetor.cm_utils.utils.EncryptUtils;
import com.talvetor.cm_utils.utils.ToastUtils;
import com.talvetor.cm_utils.utils.UIUtil;
import com.talvetor.cm_utils.utils.UserLgUtils;
import com.talvetor.txrealtimelocation.R;
import com.talvetor.txrealtimelocation.beans.ChangePwdBean;
import com.talvetor.txrealtimelocation.beans.SuccessBean;
import com.talvetor.txrealtimelocation.net.LocationApiService;
import com.talvetor.txrealtimelocation.services.GlobalProvider;
import com.talvetor.txrealtimelocation.utils.ExceptionHandler;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 *  修改密码
 */
public class ChangePwdActivity extends BaseActivity {

    /**
     * Assigned by the generated binding when ButterKnife.bind runs in initData; null before that
     * call and again after unbind.
     */
    @BindView(R.id.et_orig_pwd)
    EditText mEtOrigPwd;
    @BindView(R.id.iv_clear_orig)
    ImageView mIvClearOrig;
    @BindView(R.id.et_new_pwd)
    EditText mEtNewPwd;
    @BindView(R.id.iv_clear_new)
    ImageView mIvClearNew;
    @BindView(R.id.et_new_pwd_confirm)
    EditText mEtNewPwdConfirm;
    @BindView(R.id.iv_clear_confirm)
    ImageView mIvClearConfirm;
    @BindView(R.id.btn_submit)
    Button mBtnSubmit;
    /**
     * Kept so onDestroy can release the view references; stays null if initData never ran.
     */
    private Unbinder mBind;

    @Override
    protected int setLayoutId() {
        return R.layout.activity_change_pwd;
    }


    @Override
    public void initData() {
        // Must run first: every listener below dereferences the bound views, which are null until
        // this call.
        mBind = ButterKnife.bind(this);
        mTvBaseTitle.setText("修改密码");
        refreshView(15);

        mEtOrigPwd.addTextChangedListener(new TextWatcher() {
           /** 输入文本之前的状态
            * @param s  输入框中的内容
            * @param start 输入框中改变的开始位置
            * @param count 输入框中改变的字符串数量
            * @param after 替换后新文本的长度
            */
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }
            //输入文本中的状态
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }
            //输入文本之后的状态
            @Override
            public void afterTextChanged(Editable s) {
                // TextUtils.isEmpty treats both null and zero length as empty, so deleting the
                // last character hides the icon; INVISIBLE keeps the icon's layout space so the
                // field does not shift.
                if(!TextUtils.isEmpty(s)){
                    mIvClearOrig.setVisibility(View.VISIBLE);
                }else {
                    mIvClearOrig.setVisibility(View.INVISIBLE);
                }
            }
        });
        mEtNewPwd.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if(!TextUtils.isEmpty(s)) {
                    mIvClearNew.setVisibility(View.VISIBLE);
                }else {
                    mIvClearNew.setVisibility(View.INVISIBLE);
                }
            }
        });
        mEtNewPwdConfirm.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if(!TextUtils.isEmpty(s)) {
                    mIvClearConfirm.setVisibility(View.VISIBLE);
                }else {
                    mIvClearConfirm.setVisibility(View.INVISIBLE);
                }
            }
        });
        // setText("") fires the matching watcher's afterTextChanged, which hides the clear icon
        // again.
        mIvClearConfirm.setOnClickListener(view -> mEtNewPwdConfirm.setText(""));
        mIvClearNew.setOnClickListener(view -> mEtNewPwd.setText(""));
        mIvClearOrig.setOnClickListener(view -> mEtOrigPwd.setText(""));
        mBtnSubmit.setOnClickListener(view -> changePwd());
        //禁止输入空格和表情
        setEditTextInhibitInputSpeChat(mEtNewPwd);
        setEditTextInhibitInputSpeChat(mEtNewPwdConfirm);
        setEditTextInhibitInputSpeChat(mEtOrigPwd);
    }

    private void changePwd() {
        // Trimming makes an input of only spaces count as empty in checkInfo, and " abc " compares
        // equal to "abc".
        String pwd1 = mEtOrigPwd.getText().toString().trim();
        String pwd2 = mEtNewPwd.getText().toString().trim();
        String pwd3 = mEtNewPwdConfirm.getText().toString().trim();
        if(checkInfo(pwd1,pwd2,pwd3)){
            doChangePwd(pwd1,pwd2,pwd3);
        }
    }

    private void doChangePwd(String pwd1,String pwd2,String pwd3) {
        // Shown before the request starts; onError dismisses it so the user can edit and submit
        // again.
        ProgressDialog dialog =UIUtil.initDialog(this.mActivity,"修改中...");
        dialog.show();
        ChangePwdBean bean = new ChangePwdBean();
        // Both passwords pass through encryptMD5ToStringTimes with a count of 3, and the JSON body
        // carries only these derived strings, not the typed text.
        String change = EncryptUtils.encryptMD5ToStringTimes(pwd2, 3);
        String old = EncryptUtils.encryptMD5ToStringTimes(pwd1, 3);
        bean.setNewPassword(change);
        bean.setOldPassword(old);
        Gson gson= new Gson();
        String json = gson.toJson(bean);
        // Gson writes the bean's fields as JSON, and the body is labelled with a JSON content type
        // in UTF-8.
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),json);
        LocationApiService apiService = RetrofitManager.getInstance().create(LocationApiService.class);
        // The request runs on the IO scheduler and its callbacks arrive on the main thread, which
        // the toast and dialog calls below need.
        apiService.doChangePwd(body,UserLgUtils.getToken())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<SuccessBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(SuccessBean bean) {
                        ToastUtils.showShort("密码修改成功,请重新登录");
                        // Blanks the locally saved password and token before the restart.
                        UserLgUtils.setPassword("");
                        GlobalProvider.save(mActivity, "isUpload", "12");
                        GlobalProvider.save(mActivity, "token", "");
                        //修改密码后用户需要重新登录
                        reStartApp();

                    }
                    @Override
                    public void onError(Throwable e) {
                        // Dismissed before the error is handed on so the dialog does not stay on
                        // screen; showing the failure is left to ExceptionHandler.
                        dialog.dismiss();
                        ExceptionHandler.handleException(e);
                    }
                    @Override
                    public void onComplete() {
                    }

                });

    }

    /**
     * Checks run in order and return at the first failure, so only one toast appears. Example:
     * original "a", new "b1", confirm "b2" pass the three empty checks, then fail the equality
     * check and show the mismatch message.
     */
    private boolean checkInfo(String pwd1, String pwd2, String pwd3) {
        if(TextUtils.isEmpty(pwd1)){
            ToastUtils.showShort("原密码不能为空.");
            return false;
        }
        if(TextUtils.isEmpty(pwd2)){
            ToastUtils.showShort("新密码不能为空.");
            return false;
        }
        // An empty confirmation reuses the empty-new-password message.
        if(TextUtils.isEmpty(pwd3)){
            ToastUtils.showShort("新密码不能为空.");
            return false;
        }
        if(!pwd3.equals(pwd2)) {
            ToastUtils.showShort("新密码不一致");
            return false;
        }
        return true;
    }



    @Override
    protected void onDestroy() {
        // The null check covers the case where initData never ran; calling unbind a second time
        // would throw in the generated binding.
        if(mBind!=null){
            mBind.unbind();
        }
        super.onDestroy();
    }
}
