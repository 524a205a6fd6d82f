/*
 * Signs a user in: restores remembered credentials into the form, validates and submits them,
 * turns the server's reply into the stored session and opens MainActivity. initData wires the
 * views and ends by requesting permissions; in onGranted, if remember is on and a user name and
 * password are stored, it refills the form and calls login itself. login checks the fields and
 * calls doLoginApp, which disables the button, posts a JSON LoginUser and handles the reply on the
 * main thread. A 40502 error starts the update check, which on Android O and later may first send
 * the user to the install-sources settings; coming back with RESULT_OK retries login.
 */
package com.talvetor.txrealtimelocation.activitys.base;

import android.content.Intent;
import android.os.Build;
import android.provider.Settings;
import android.text.Editable;
import android.text.Selection;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.util.Base64;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.google.gson.Gson;
import com.talvetor.cm_utils.constant.PathConfig;
import com.talvetor.cm_utils.core.network.update.CheckUpdateUtils;
import com.talvetor.cm_utils.core.retrofit_net.RetrofitManager;
import com.talvetor.cm_utils.core.widget.base.BaseActivity;
import com.talvetor.cm_utils.utils.AppUtils;
import com.talvetor.cm_utils.utils.EncryptUtils;
import com.talvetor.cm_utils.utils.FileIOUtils;
import com.talvetor.cm_utils.utils.PermissionUtils;
import com.talvetor.cm_utils.utils.ToastUtils;
import com.talvetor.cm_utils.utils.UserLgUtils;
import com.talvetor.txrealtimelocation.R;
import com.talvetor.txrealtimelocation.beans.AppTokenUser;
import com.talvetor.txrealtimelocation.beans.BaseUserBean;
import com.talvetor.txrealtimelocation.beans.LoginUser;
import com.talvetor.txrealtimelocation.net.LocationApiService;
import com.talvetor.txrealtimelocation.services.GlobalProvider;
import com.talvetor.txrealtimelocation.utils.AesUtil;
import com.talvetor.txrealtimelocation.utils.ExceptionHandler;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.IOException;
import java.util.UUID;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class LoginActivity extends BaseActivity {

    @BindView(R.id.et_user_phone)
    EditText mEtUserPhone;
    @BindView(R.id.et_user_pwd)
    EditText mEtUserPwd;
    @BindView(R.id.btn_confirm)
    Button mBtnConfirm;
    @BindView(R.id.tv_change_pwd)
    TextView mTvChangePwd;
    @BindView(R.id.iv_show_pwd)
    ImageView mIvShowPwd;
    @BindView(R.id.iv_clear_phone)
    ImageView mIvClosePhone;
    @BindView(R.id.cb_remember)
    CheckBox mCbRemember;

    private Unbinder mUnbinder;
    /**
     * Whether the password is shown in plain text; starts false to match the masked field.
     */
    private boolean isShowPwd = false;
    /**
     * Mirrors the remember checkbox; onGranted reads it to decide whether to sign in without a
     * tap.
     */
    private boolean isRememberPwd = false;
    /**
     * Only the latest login request is kept; each doLoginApp call overwrites it and onDestroy
     * disposes it.
     */
    private Disposable mDisposable;

    @Override
    public void initData() {
        // Keeps the screen on while this activity is in front.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON, WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        mUnbinder = ButterKnife.bind(this);
        mRlTitleBar.setVisibility(View.GONE);
        refreshView(15);
        mRlNotify.setVisibility(View.GONE);
        mBtnConfirm.setOnClickListener(v -> {
            login();
        });

        isRememberPwd = UserLgUtils.getCheckRemember();
        mCbRemember.setChecked(isRememberPwd);
        // The choice is saved on every toggle, before and regardless of any sign-in result.
        mCbRemember.setOnCheckedChangeListener((buttonView, isChecked) -> {
            isRememberPwd = isChecked;
            UserLgUtils.setCheckRemember(isRememberPwd);
        });
        mIvShowPwd.setOnClickListener(v -> {
            Editable text = mEtUserPwd.getText();
            Selection.setSelection(text, text.length());
            // Each tap flips between masked and plain text; the first tap reveals, since isShowPwd
            // starts false.
            if (isShowPwd) {
                isShowPwd = false;
                mEtUserPwd.setTransformationMethod(PasswordTransformationMethod.getInstance());
                mIvShowPwd.setBackgroundResource(R.drawable.ic_hide_pwd);
            } else {
                isShowPwd = true;
                mIvShowPwd.setBackgroundResource(R.drawable.ic_show_pwd);
                mEtUserPwd.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            }
        });
        setEditTextInhibitInputSpeChat(mEtUserPhone);
        setEditTextInhibitInputSpeChat(mEtUserPwd);
        // Added before the saved user name is restored below, so that setText also shows the clear
        // icon; INVISIBLE hides the icon but keeps its layout space.
        mEtUserPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                if (!TextUtils.isEmpty(editable)) {
                    mIvClosePhone.setVisibility(View.VISIBLE);
                } else {
                    mIvClosePhone.setVisibility(View.INVISIBLE);
                }
            }
        });

        // The password is restored only when remember is on, while the user name always is.
        if (isRememberPwd) {
            String password = UserLgUtils.getPassword();
            if (!TextUtils.isEmpty(password)) {
                mEtUserPwd.setText(password);
            }
        }
        String userName = UserLgUtils.getUserName();
        if (!TextUtils.isEmpty(userName)) {
            mEtUserPhone.setText(userName);
        }

        mIvClosePhone.setOnClickListener(v -> {
            mEtUserPhone.setText("");
        });
        // Called last, after the fields are filled, so onGranted starts from the restored state.
        requestPermission();
    }

    private void login() {
        // Validation reads the same trimmed text that is sent, so leading or trailing spaces are
        // never submitted.
        if (checkUserInputInfo()) {
            doLoginApp(mEtUserPhone.getText().toString().trim(), mEtUserPwd.getText().toString().trim());
        }
    }

    private void doLoginApp(String etUserPhone, String etUserPwd) {
        // Disables the button to block a second submit; onNext and onError both re-enable it.
        refreshLoginState(11);
        String deviceNo = getDeviceNo();
        // Only the result of encryptMD5ToStringTimes with a count of 3 is sent as the password;
        // the trimmed input itself is what UserLgUtils keeps.
        String encryptMD5ToStringTimes = EncryptUtils.encryptMD5ToStringTimes(etUserPwd, 3);
        LoginUser user = new LoginUser();
        user.setAppVersion(AppUtils.getAppVersionCode());
        user.setAppId("YOUR_APP_ID");
        user.setPassword(encryptMD5ToStringTimes);
        user.setUsername(etUserPhone);
        user.setDeviceNo(deviceNo);
        Gson gson = new Gson();
        String json = gson.toJson(user);

        // The body is the Gson JSON of LoginUser sent as UTF-8 JSON; the same Gson instance parses
        // the decoded reply in onNext.
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
        RetrofitManager.getInstance().create(LocationApiService.class).doLogin(body).
                subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<BaseUserBean>() {

            @Override
            public void onSubscribe(Disposable d) {
                mDisposable = d;
            }

            @Override
            public void onNext(BaseUserBean bean) {
                refreshLoginState(12);
                // The reply's data field is Base64 text; its decoded bytes are read as UTF-8 and
                // passed to aesCommonDecoder, whose output is the user JSON. An empty field, an
                // empty result, or any exception while decoding or parsing all end in the same
                // failure toast.
                if (!TextUtils.isEmpty(bean.getData())) {
                    byte[] decode = Base64.decode(bean.getData(), Base64.DEFAULT);
                    try {
                        String userJson = AesUtil.aesCommonDecoder("AES_KEY_PLACEHOLDER", new String(decode, "UTF-8"));
                        if (!TextUtils.isEmpty(userJson)) {
                            AppTokenUser appTokenUser = gson.fromJson(userJson, AppTokenUser.class);
                            UserLgUtils.setLoginInfo(userJson);
                            UserLgUtils.setAvatar(appTokenUser.getAvatar());
                            UserLgUtils.setEmail(appTokenUser.getEmail());
                            UserLgUtils.setId(appTokenUser.getId());
                            UserLgUtils.setName(appTokenUser.getName());
                            UserLgUtils.setUserName(appTokenUser.getUsername());
                            UserLgUtils.setPhone(appTokenUser.getPhone());
                            // The token stored here and under the token key in GlobalProvider is
                            // the raw encoded data string, not the decoded JSON.
                            UserLgUtils.setToken(bean.getData());
                            GlobalProvider.save(mActivity, "token", bean.getData());
                            // kept for the re-sign-in after a profile change; filled in and signed in with only when remembered
                            UserLgUtils.setPassword(etUserPwd);
                            startActivity(new Intent(LoginActivity.this, MainActivity.class));
                            // finish removes the login screen so Back from MainActivity does not
                            // return here.
                            finish();
                        } else {
                            ToastUtils.showShort("登录失败,请稍后重试.");
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        ToastUtils.showShort("登录失败,请稍后重试.");
                    }
                } else {
                    ToastUtils.showShort("登录失败,请稍后重试.");
                }
            }

            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
                // The button is re-enabled before the error is handled, whatever the code.
                refreshLoginState(12);
                int code = ExceptionHandler.handleExceptionWithLogin(e);
                // 40502: the server requires an app upgrade
                if (code == 40502) {
                    checkPermission();
                }
            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * Gives a stable device id: the first run creates the identity file and writes a random UUID
     * to it, and later runs read it back, so every sign-in from this install sends the same value.
     * If file creation throws, the exception is printed and the starting value is returned.
     */
    private String getDeviceNo() {
        String identityPath = PathConfig.IDENTITY_FILE;
        File file = new File(identityPath);
        String identityID = "";
        if (!file.exists()) {
            try {
                file.createNewFile();
                identityID = UUID.randomUUID().toString();
                FileIOUtils.writeFileFromString(file, identityID);
            } catch (IOException e) {
                e.printStackTrace();
            }
        } else {
            identityID = FileIOUtils.readFile2String(file);
        }
        return identityID;
    }

    private void checkPermission() {
        // From Android O the user must allow this app to install packages, so the update check
        // runs only once canRequestPackageInstalls is true; older versions go straight to the
        // check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            if (getPackageManager().canRequestPackageInstalls()) {
                CheckUpdateUtils.checkUpdate(this, 0, "http://203.0.113.10:8081/usercenter/app/appversion/downloadapp/YOUR_APP_ID", "1", "发现新版本");
            } else {
                ToastUtils.showLong("软件升级需要使用安装未知来源的权限,请授权.");
                //请求安装未知应用来源的权限
                startActivityForResult(new Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES), 10086);
            }
        } else {
            CheckUpdateUtils.checkUpdate(this, 0, "http://203.0.113.10:8081/usercenter/app/appversion/downloadapp/YOUR_APP_ID", "1", "发现新版本");
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only RESULT_OK for request 10086 retries login; if the server answers 40502 again, the
        // check now finds the install permission granted.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 10086:
                    login();
                    break;
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected int setLayoutId() {
        return R.layout.activity_login;
    }

    private void requestPermission() {
        // Several permission groups are requested in one call; folder creation and auto sign-in
        // run only from the onGranted callback.
        PermissionUtils.permission("android.permission-group.SMS", "android.permission-group.CAMERA",
                "android.permission-group.STORAGE", "android.permission-group.MICROPHONE",
                "android.permission-group.PHONE").
                callback(new PermissionUtils.SimpleCallback() {
                    @Override
                    public void onGranted() {
                        // mkdirs also creates any missing parent folders of the cache and video
                        // paths.
                        File file = new File(PathConfig.CATCH_PATH);
                        if (!file.exists()) {
                            file.mkdirs();
                        }
                        File videoPath = new File(PathConfig.VIDEO_PATH);
                        if (!videoPath.exists()) {
                            videoPath.mkdirs();
                        }
                        String userName = UserLgUtils.getUserName();
                        String password = UserLgUtils.getPassword();
                        // Auto sign-in needs remember on plus a stored user name and password; the
                        // fields are refilled because login reads its values from them.
                        if (isRememberPwd && !TextUtils.isEmpty(userName) && !TextUtils.isEmpty(password)) {
                            mEtUserPhone.setText(userName);
                            mEtUserPwd.setText(password);
                            login();
                        }
                    }

                    @Override
                    public void onDenied() {
                        ToastUtils.showShort("未授权会导致程序无法正常运行.请前往设置进行程序的授权.");
                    }
                }).request();
    }

    private boolean checkUserInputInfo() {
        String phoneNumber = mEtUserPhone.getText().toString().trim();
        String userPwd = mEtUserPwd.getText().toString().trim();
        // Checks run on trimmed text, so input of only spaces counts as empty: "  " trims to ""
        // and shows the toast.
        if (TextUtils.isEmpty(phoneNumber)) {
            ToastUtils.showShort("账号有误,请重新输入.");
            return false;
        }
        if (TextUtils.isEmpty(userPwd)) {
            ToastUtils.showShort("密码不能为空.");
            return false;
        }
        return true;
    }

    private void refreshLoginState(int viewState) {
        // 11 disables the button and shows the in-progress label, 12 restores it, and any other
        // value does nothing.
        switch (viewState) {
            case 11:
                mBtnConfirm.setEnabled(false);
                mBtnConfirm.setText("登录中...");
                break;
            case 12:
                mBtnConfirm.setEnabled(true);
                mBtnConfirm.setText("登录");
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels a pending login so onNext cannot start MainActivity or touch views after unbind.
        if (mDisposable != null && !mDisposable.isDisposed()) {
            mDisposable.dispose();
        }
        // Must run only once per bind, since a second unbind throws IllegalStateException.
        mUnbinder.unbind();
    }
}
