/*
 * Shows a form for the signed-in user's name, phone and email, filled in from the values cached in
 * UserLgUtils, plus birth-date and gender pickers. Submitting validates the three text fields and
 * sends them, with the cached avatar and token, to doChangeUserInfo. On success it logs in again
 * with the stored username and password, so the server's fresh user record replaces the cached
 * one. One progress dialog spans both requests: doSubmit shows it, and whichever later callback
 * ends the chain dismisses it. The pickers are built on first use and then reused.
 */
package com.talvetor.txrealtimelocation.activitys.mine;

import android.app.ProgressDialog;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.Base64;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.bigkoo.pickerview.view.TimePickerView;
import com.google.gson.Gson;
import com.talvetor.cm_utils.constant.PathConfig;
import com.talvetor.cm_utils.core.retrofit_net.RetrofitManager;
import com.talvetor.cm_utils.core.widget.base.BaseActivity;
import com.talvetor.cm_utils.utils.AppUtils;
import com.talvetor.cm_utils.utils.EncryptUtils;
import com.talvetor.cm_utils.utils.FileIOUtils;
import com.talvetor.cm_utils.utils.ToastUtils;
import com.talvetor.cm_utils.utils.UIUtil;
import com.talvetor.cm_utils.utils.UserLgUtils;
import com.talvetor.txrealtimelocation.R;
import com.talvetor.txrealtimelocation.beans.AppTokenUser;
import com.talvetor.txrealtimelocation.beans.BaseUserBean;
import com.talvetor.txrealtimelocation.beans.ChangeUserInfoBean;
import com.talvetor.txrealtimelocation.beans.LoginUser;
import com.talvetor.txrealtimelocation.beans.SuccessBean;
import com.talvetor.txrealtimelocation.net.LocationApiService;
import com.talvetor.txrealtimelocation.utils.AesUtil;
import com.talvetor.txrealtimelocation.utils.ExceptionHandler;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class UserInfoActivity extends BaseActivity {


    /**
     * Binding returned by ButterKnife.bind in initData; kept so onDestroy can clear the view
     * fields.
     */
    private Unbinder mBind;

    @BindView(R.id.et_user_name)
    EditText mEtUserName;
    @BindView(R.id.tv_sel_gender)
    TextView mTvSelGender;
    @BindView(R.id.tv_sel_birth)
    TextView mTvSelBirth;//出生日期
    @BindView(R.id.et_user_phone)
    EditText mEtUserPhone;
    @BindView(R.id.et_user_email)
    EditText mEtUserEmail;
    @BindView(R.id.btn_submit)
    Button mBtnSubmit;

    @Override
    protected int setLayoutId() {
        return R.layout.activity_user_info;
    }

    /**
     * Formats picked dates as year, month and day with Chinese unit characters, for example
     * 1990年05月07日.
     */
    private SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy年MM月dd日");
    private TimePickerView timePickerView;
    /**
     * Last picked birth date, in dateFormat's text form; assigned only in the picker callback.
     */
    private String mSelBrith;
    /**
     * Option list for the gender picker, indexed by the picker's first selected position.
     */
    private List<String> genders = new ArrayList<>();
    private OptionsPickerView<String> genderPickerView;

    @Override
    public void initData() {
        // Binding must come first because every later line touches the bound views.
        mBind = ButterKnife.bind(this);
        mTvBaseTitle.setText("个人信息");

        refreshView(15);


        // Must be filled before showGenderDialog first builds the picker, since setPicker receives
        // this list at that point.
        genders.add("男");
        genders.add("女");
        mTvSelBirth.setOnClickListener(view -> {
            showBirthDialog();
        });

        mTvSelGender.setOnClickListener(view -> {
            showGenderDialog();
        });
        // Only non-empty cached values are written, so an empty cache leaves each field as the
        // layout defines it.
        if (!TextUtils.isEmpty(UserLgUtils.getName())) {
            mEtUserName.setText(UserLgUtils.getName());
        }

        if (!TextUtils.isEmpty(UserLgUtils.getPhone())) {
            mEtUserPhone.setText(UserLgUtils.getPhone());
        }
        if (!TextUtils.isEmpty(UserLgUtils.getEmail())) {
            mEtUserEmail.setText(UserLgUtils.getEmail());
        }


        mBtnSubmit.setOnClickListener(view -> {
            doSubmit();
        });
        setEditTextInhibitInputSpeChat(mEtUserEmail);
        setEditTextInhibitInputSpeChat(mEtUserName);
        setEditTextInhibitInputSpeChat(mEtUserPhone);

    }

    private void doSubmit() {
        // checkParams shows its own toast on failure, so returning here is all that is needed.
        if (!checkParams()) {
            return;
        }
        String name = mEtUserName.getText().toString().trim();

        String phone = mEtUserPhone.getText().toString().trim();
        String email = mEtUserEmail.getText().toString().trim();


        ChangeUserInfoBean changeUserInfoBean = new ChangeUserInfoBean();
        // No field on this screen edits the avatar, so the cached value is sent back unchanged.
        changeUserInfoBean.setAvatar(UserLgUtils.getAvatar());
        changeUserInfoBean.setEmail(email);
        changeUserInfoBean.setPhone(phone);
        changeUserInfoBean.setName(name);
        String json = new Gson().toJson(changeUserInfoBean);
        final RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
        // The dialog is shown before the request and handed on to doLoginApp, so it stays up
        // across both the update and the re-login.
        final ProgressDialog dialog = UIUtil.initDialog(mActivity, "修改中...");
        dialog.show();
        RetrofitManager.getInstance().create(LocationApiService.class).doChangeUserInfo(requestBody, UserLgUtils.getToken()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<SuccessBean>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(SuccessBean successBean) {
                // Log in again to refresh the cached user info
                doLoginApp(UserLgUtils.getUserName(), UserLgUtils.getPassword(),dialog);
            }

            @Override
            public void onError(Throwable e) {
                // A failed update ends the chain here, so the dialog must be dismissed in this
                // branch.
                dialog.dismiss();
                ExceptionHandler.handleException(e);
            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * Returns an identifier kept in the file at PathConfig.IDENTITY_FILE. The first call creates
     * the file and writes a random UUID into it; later calls read that same text back. If creating
     * or writing fails, the exception is printed and identity keeps its initial value.
     */
    private String getDeviceNo() {
        String filePath = PathConfig.IDENTITY_FILE;
        File file = new File(filePath);
        String identity = "";
        if (!file.exists()) {
            try {
                file.createNewFile();
                identity = UUID.randomUUID().toString();
                FileIOUtils.writeFileFromString(file, identity);
            } catch (IOException e) {

                e.printStackTrace();
            }

        } else {
            identity = FileIOUtils.readFile2String(file);


        }
        return identity;
    }

    private void doLoginApp(String userName, String password,ProgressDialog dialog) {
        // The stored password goes through EncryptUtils with a count of 3 before it is sent. The
        // caller's unencoded value is kept so it can be stored again below.
        String passCode = EncryptUtils.encryptMD5ToStringTimes(password, 3);
        String deviceId = getDeviceNo();
        LoginUser loginUser = new LoginUser();
        loginUser.setAppVersion(AppUtils.getAppVersionCode());
        loginUser.setAppId("YOUR_APP_ID");
        loginUser.setPassword(passCode);
        loginUser.setUsername(userName);
        loginUser.setDeviceNo(deviceId);
        Gson gson = new Gson();
        String json = gson.toJson(loginUser);

        final RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
        RetrofitManager.getInstance().create(LocationApiService.class).doLogin(requestBody).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<BaseUserBean>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(BaseUserBean baseUserBean) {
                // Dismissed first, so every branch below, success or failure, closes the dialog.
                dialog.dismiss();
                if (!TextUtils.isEmpty(baseUserBean.getData())) {


                    // The data field is Base64 text. Its decoded bytes are read as UTF-8 and
                    // passed to AesUtil for decryption. An exception from decoding, decrypting or
                    // parsing lands in the catch below and shows the failure toast.
                    byte[] decode = Base64.decode(baseUserBean.getData(), Base64.DEFAULT);
                    try {
                        String dataInfo = AesUtil.aesCommonDecoder("AES_KEY_PLACEHOLDER", new String(decode, "UTF-8"));

                        if (!TextUtils.isEmpty(dataInfo)) {
                            // The decrypted JSON fills an AppTokenUser whose fields overwrite each
                            // cached user value; the whole decrypted text is also kept through
                            // setLoginInfo.
                            AppTokenUser appTokenUser = gson.fromJson(dataInfo, AppTokenUser.class);
                            UserLgUtils.setLoginInfo(dataInfo);
                            UserLgUtils.setAvatar(appTokenUser.getAvatar());
                            UserLgUtils.setEmail(appTokenUser.getEmail());
                            UserLgUtils.setId(appTokenUser.getId());
                            UserLgUtils.setName(appTokenUser.getName());
                            UserLgUtils.setUserName(appTokenUser.getUsername());
                            UserLgUtils.setPhone(appTokenUser.getPhone());
                            // The cached token is the raw Base64 data string from the response,
                            // not the decrypted text.
                            UserLgUtils.setToken(baseUserBean.getData());
                            // The unencoded password is stored, so a later doLoginApp can pass it
                            // through EncryptUtils again.
                            UserLgUtils.setPassword(password);
                            ToastUtils.showShort("个人信息修改成功.");
                        } else {
                            ToastUtils.showShort("个人信息修改失败.");
                        }

                    } catch (Exception e) {
                        e.printStackTrace();

                        ToastUtils.showShort("个人信息修改失败.");
                    }

                } else {
                    ToastUtils.showShort("个人信息修改失败");
                }

            }

            @Override
            public void onError(Throwable e) {
                dialog.dismiss();
                ExceptionHandler.handleException(e);
            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * Checks name, then phone, then email, each after trimming, so text of only spaces counts as
     * empty. The first empty field shows a toast and returns false. Birth date and gender are not
     * checked here.
     */
    private boolean checkParams() {
        String name = mEtUserName.getText().toString().trim();
        String phone = mEtUserPhone.getText().toString().trim();
        String email = mEtUserEmail.getText().toString().trim();
        if (TextUtils.isEmpty(name)) {
            ToastUtils.showShort("请输入姓名");
            return false;
        }


        if (TextUtils.isEmpty(phone)) {
            ToastUtils.showShort("请输入联系电话");
            return false;
        }
        if (TextUtils.isEmpty(email)) {
            ToastUtils.showShort("请输入联系邮箱");
            return false;
        }
        return true;
    }

    private void showBirthDialog() {
        hideSoftKeyboard();


        // Built on the first tap and reused afterwards. The callback writes the chosen date into
        // both the label and mSelBrith. The six setType flags turn on the year, month and day
        // columns and turn off hour, minute and second.
        if (timePickerView == null) {
            timePickerView = new TimePickerBuilder(this, (date, v) -> {//选中事件回调
                mTvSelBirth.setText(dateFormat.format(date));

                mSelBrith = dateFormat.format(date);
            }).setTitleText("请选出生日期").setCancelColor(Color.parseColor("#1189FF")).setSubmitColor(Color.parseColor("#1189FF")).setType(new boolean[]{true, true, true, false, false, false}).setTitleColor(Color.parseColor("#1189FF"))
                    .build();
        }

        timePickerView.show();// 弹出时间选择器
    }


    private void showGenderDialog() {
        hideSoftKeyboard();
        // Built once and reused. options1 is the index of the chosen entry in genders, so 0 gives
        // 男 and 1 gives 女; options2 and options3 are ignored because only one level is set.
        if (genderPickerView == null) {
            genderPickerView = new OptionsPickerBuilder(this, (options1, options2, options3, v) -> {
                //返回的分别是三个级别的选中位置
                mTvSelGender.setText(genders.get(options1));
            }).setTitleText("请选择性别").setCancelColor(Color.parseColor("#1189FF")).setSubmitColor(Color.parseColor("#1189FF")).setTitleColor(Color.parseColor("#1189FF")).build();

            // Hands the list to the picker; this happens only when the picker is first built.
            genderPickerView.setPicker(genders);

        }


        genderPickerView.show();
    }


    @Override
    protected void onDestroy() {
        // mBind is null if initData never ran. Unbinding before super.onDestroy nulls the six view
        // fields, so the activity no longer holds those widgets.
        if (mBind != null) {
            mBind.unbind();
        }
        super.onDestroy();
    }
}
