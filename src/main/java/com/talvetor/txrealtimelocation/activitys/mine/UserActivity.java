/*
 * Drives the personal-center screen: it shows the logged-in user's name, role label, avatar, cache
 * size and app version, and sends taps to the password, profile, leave and leave-approval screens.
 * Changing the avatar is a chain of callbacks. A bottom dialog opens the camera or the gallery,
 * and onActivityResult turns the answer into a file path. uploadImg checks the image's pixel size,
 * Luban compresses it, and the server stores it and returns an avatar value. changeUserInfo saves
 * that value on the profile, and doLoginApp logs in again to refresh the stored session and redraw
 * the icon. Version checking first makes sure the app may install packages, then asks the server
 * for the latest version.
 */
package com.talvetor.txrealtimelocation.activitys.mine;

import android.app.ProgressDialog;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.util.Base64;
import android.view.Gravity;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.Gson;
import com.talvetor.cm_utils.constant.PathConfig;
import com.talvetor.cm_utils.core.network.update.CheckUpdateUtils;
import com.talvetor.cm_utils.core.retrofit_net.RetrofitManager;
import com.talvetor.cm_utils.core.widget.base.BaseActivity;
import com.talvetor.cm_utils.core.widget.views.ButtomDialogView;
import com.talvetor.cm_utils.utils.AppUtils;
import com.talvetor.cm_utils.utils.EncryptUtils;
import com.talvetor.cm_utils.utils.FileIOUtils;
import com.talvetor.cm_utils.utils.FileUtils;
import com.talvetor.cm_utils.utils.LogUtils;
import com.talvetor.cm_utils.utils.ProiderUtil;
import com.talvetor.cm_utils.utils.ToastUtils;
import com.talvetor.cm_utils.utils.UIUtil;
import com.talvetor.cm_utils.utils.UserLgUtils;
import com.talvetor.txrealtimelocation.R;
import com.talvetor.txrealtimelocation.beans.AppTokenUser;
import com.talvetor.txrealtimelocation.beans.BaseUserBean;
import com.talvetor.txrealtimelocation.beans.ChangeUserInfoBean;
import com.talvetor.txrealtimelocation.beans.LoginUser;
import com.talvetor.txrealtimelocation.beans.SuccessBean;
import com.talvetor.txrealtimelocation.beans.VersionBean;
import com.talvetor.txrealtimelocation.net.LocationApiService;
import com.talvetor.txrealtimelocation.services.GlobalProvider;
import com.talvetor.txrealtimelocation.utils.AesUtil;
import com.talvetor.txrealtimelocation.utils.ExceptionHandler;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.UUID;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

/**
 * mActivity, mTvBaseTitle and showToast come from BaseActivity. The view fields are injected by
 * ButterKnife inside initData, so none of them may be used before that call.
 */
public class UserActivity extends BaseActivity {
    @BindView(R.id.iv_user_icon)
    ImageView mIvUserIcon;
    @BindView(R.id.tv_upload_avatar)
    TextView mTvUploadAvatar;
    @BindView(R.id.tv_user_name)
    TextView mTvUserName;
    @BindView(R.id.tv_depart)
    TextView mTvDepart;
    @BindView(R.id.ll_change_pwd)
    LinearLayout mLlChangePwd;
    @BindView(R.id.ll_user_info)
    LinearLayout mLlUserInfo;
    @BindView(R.id.tv_cache_num)
    TextView mTvCacheNum;
    @BindView(R.id.rl_clear_cache)
    RelativeLayout mRlClearCache;
    @BindView(R.id.tv_version_num)
    TextView mTvVersionNum;
    @BindView(R.id.rl_check_version)
    RelativeLayout mRlCheckVersion;
    @BindView(R.id.btn_submit)
    Button mBtnSubmit;
    @BindView(R.id.rl_main_bg)
    RelativeLayout mRlMainBg;
    @BindView(R.id.rl_leave)
    RelativeLayout mRlLeave;
    @BindView(R.id.rl_leave_check)
    RelativeLayout mRlLeaveCheck;
    @BindView(R.id.sw_mode)
    Switch mSwMode;
    /**
     * Handle returned by ButterKnife.bind, kept so onDestroy can release the view bindings.
     */
    private Unbinder mBind;

    @Override
    protected int setLayoutId() {
        // Layout whose ids must match every @BindView field above; a required id missing from it
        // makes ButterKnife throw at bind time.
        return R.layout.activity_user;
    }

    @Override
    public void initData() {
        // Binding has to come first, because every listener and setText call below uses the
        // injected views.
        mBind = ButterKnife.bind(this);
        mTvBaseTitle.setText("个人中心");
        refreshView(15);
        // Each row maps either to a fixed code in choosePage or to one action method.
        mLlChangePwd.setOnClickListener(view -> choosePage(1));
        mLlUserInfo.setOnClickListener(view -> choosePage(2));
        mBtnSubmit.setOnClickListener(view -> loginOut());
        mRlCheckVersion.setOnClickListener(view -> checkPermission());
        mRlClearCache.setOnClickListener(view -> doClearCache());
        mTvUploadAvatar.setOnClickListener(view -> changeUserIcon());
        mRlLeave.setOnClickListener(view -> choosePage(3));
        mRlLeaveCheck.setOnClickListener(view -> choosePage(4));
        // The size text is read from PROJECT_CATCH_PATH. doClearCache deletes files in CATCH_PATH
        // and then writes a fixed zero label.
        String dirSize = FileUtils.getDirSize(PathConfig.PROJECT_CATCH_PATH);
        LogUtils.e(dirSize);
        mTvCacheNum.setText(dirSize);
        mTvVersionNum.setText("v " + AppUtils.getAppVersionName());
        // 展示用户信息
        mTvUserName.setText(UserLgUtils.getName());
        // Stored login info is the JSON decrypted in doLoginApp; when it is empty the
        // administrator label is shown instead of parsing roles.
        String loginInfo = UserLgUtils.getLoginInfo();
        if (!TextUtils.isEmpty(loginInfo)) {
            AppTokenUser appTokenUser = new Gson().fromJson(loginInfo, AppTokenUser.class);
            // This is the default label. It is replaced only if some role id equals USER_TYPE_N,
            // and the loop stops at the first match. Example: roles [A, USER_TYPE_N] give the N
            // label on the second pass, while null or empty roles keep the default.
            String deptName = "片长";
            if (appTokenUser.getRoles() != null && appTokenUser.getRoles().size() > 0) {
                for (int i = 0; i < appTokenUser.getRoles().size(); i++) {
                    if (PathConfig.USER_TYPE_N.equals(appTokenUser.getRoles().get(i).getRoleId())) {
                        deptName = "N员";
                        break;
                    }
                }
            }
            mTvDepart.setText(deptName);
        } else {
            mTvDepart.setText("管理员");
        }
        // 展示用户头像
        Glide.with(mActivity).load("http://203.0.113.10:8082/inspection/route/file/downloadfile/true/" + UserLgUtils.getAvatar()).
                apply(RequestOptions.bitmapTransform(new CircleCrop()).error(R.drawable.ic_user_default)
                        .placeholder(R.drawable.ic_user_default)).into(mIvUserIcon);

        // Holiday mode is kept as the string "1" or "0" under the key "isHolday", and the key must
        // match the one written in the listener below.
        String isHoliday = GlobalProvider.getString(mActivity, "isHolday");

        // An empty stored value leaves the switch in its layout default.
        if (!TextUtils.isEmpty(isHoliday)) {
            if ("1".equals(isHoliday)) {
                mSwMode.setChecked(true);
            } else {
                mSwMode.setChecked(false);
            }
        }
        // The listener is attached after the initial setChecked, so restoring the saved state does
        // not write it straight back.
        mSwMode.setOnCheckedChangeListener((CompoundButton buttonView, boolean isChecked) -> {
            if (isChecked) {
                GlobalProvider.save(mActivity, "isHolday", "1");
            } else {
                GlobalProvider.save(mActivity, "isHolday", "0");
            }
        });
    }


    // 修改用户头像
    private void changeUserIcon() {
        // Bottom sheet with the file option hidden. Only the album and shoot callbacks act;
        // changePwd, loginOut and choseFile are left empty.
        ButtomDialogView buttomDialogView = new ButtomDialogView.DialogBuilder(mActivity)
                .setIsBackCancelable(true)
                .setIscancelable(true)
                .setShowLocation(Gravity.BOTTOM)
                .setIsShowFile(false)
                .build();
        buttomDialogView.addOnChoseListener(new ButtomDialogView.OnChoseListener() {
            @Override
            public void changePwd() {

            }

            @Override
            public void loginOut() {

            }

            @Override
            public void choseAlbum() {
                // ACTION_PICK on the external image store lets a gallery return a content Uri.
                // Request code 233 routes that answer to the album branch of onActivityResult.
                Intent intent = new Intent(Intent.ACTION_PICK, null);
                intent.setDataAndType(
                        MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
                startActivityForResult(intent, 233);
                buttomDialogView.dismiss();
            }

            @Override
            public void choseShoot() {
                // The camera result carries no path, so the target path is stored in the field and
                // read back by case 123 of onActivityResult.
                mPicPath = PathConfig.CATCH_PATH + System.currentTimeMillis() + ".jpg";
                File file = new File(mPicPath);
                Intent shoot = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                Uri uri;
                if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.M) {
                    uri = Uri.fromFile(file);
                } else {
                    uri = FileProvider.getUriForFile(mActivity, ProiderUtil.getFileProviderName(mActivity), file);
                }
                shoot.putExtra(MediaStore.EXTRA_OUTPUT, uri);
                startActivityForResult(shoot, 123);
            }

            @Override
            public void choseFile() {

            }
        });
        buttomDialogView.show();
    }

    /**
     * Written by choseShoot and read only when the camera returns with request code 123.
     */
    private String mPicPath;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only successful results are handled. A cancelled camera, picker or settings screen skips
        // every branch and goes straight to super.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 123:
                    // 上传图片
                    uploadImg(mPicPath, 1);
                    break;
                case 233:
                    if (data == null) {
                        return;
                    }
                    try {
                        Uri originalUri = data.getData();
                        String[] proj = {MediaStore.Images.Media.DATA};
                        // Asks the media store for the DATA column, which is the file path behind
                        // the picked Uri.
                        Cursor cursor = managedQuery(originalUri, proj, null, null, null);
                        // getColumnIndexOrThrow throws if the column is absent; the catch below
                        // then swallows it and no upload starts.
                        int column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
                        cursor.moveToFirst();
                        String path = cursor.getString(column_index);
                        if (path == null) {
                            // Newer media stores name no file: the picture is copied into the cache folder.
                            path = PathConfig.CATCH_PATH + System.currentTimeMillis() + ".jpg";
                            new File(PathConfig.CATCH_PATH).mkdirs();
                            try (InputStream in = getContentResolver().openInputStream(originalUri);
                                 OutputStream out = new FileOutputStream(path)) {
                                // Copies in 8 KB chunks until read returns 0 or -1.
                                // try-with-resources closes both streams even if copying fails,
                                // and any exception reaches the outer catch, so no upload starts.
                                byte[] buffer = new byte[8192];
                                for (int n; (n = in.read(buffer)) > 0; ) {
                                    out.write(buffer, 0, n);
                                }
                            }
                        }
                        // Type 1 marks the camera and 2 the album; uploadImg does not branch on
                        // it.
                        uploadImg(path, 2);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                case 10086:
                    // Return from the unknown-sources settings screen. checkPermission runs again
                    // and either proceeds to checkVersion or opens the settings once more.
                    checkPermission();
                    break;
                default:
                    break;
            }
        }
        // super is called for every result, whether handled or not.
        super.onActivityResult(requestCode, resultCode, data);
    }

    // 上传图片
    private void uploadImg(String pic, int type) {
        File file = new File(pic);
        // A missing file stops with a toast before any progress dialog is shown.
        if (!file.exists()) {
            showToast("图片路径错误.");
            return;
        }

        int[] widthAndHeight = getImageWidthHeight(pic);
        // Only images no wider than 413 and no taller than 626 pixels are sent. Example: 400x600
        // uploads, while 414x600 or 400x627 only shows the size toast.
        if (widthAndHeight[0] <= 413 && widthAndHeight[1] <= 626) {
            doUploaddImg(pic);
        } else {
            ToastUtils.showShort("图片宽度必须小于等于413像素,高度必须小于626像素");
        }
    }

    private void doUploaddImg(String pic) {
        // One progress dialog is passed down the whole chain and dismissed by whichever step ends
        // it: a compress error, an upload error, a profile error, or the login result.
        ProgressDialog dialog = UIUtil.initDialog(mActivity, "头像修改中...");
        dialog.show();
        // Luban leaves files of 100 KB or less uncompressed and hands back the original File. The
        // filter skips compression for GIFs and empty paths, and compressed output goes to
        // CATCH_PATH.
        Luban.with(mActivity)
                .load(pic)
                .ignoreBy(100)
                .setTargetDir(PathConfig.CATCH_PATH)
                .filter(path -> !(TextUtils.isEmpty(path) || path.toLowerCase().endsWith(".gif")))
                .setCompressListener(new OnCompressListener() {
                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onSuccess(File file) {
                        // Sends the file as multipart field "image" together with the token; the
                        // response data is the avatar value stored on the profile next.
                        RequestBody requestBody = RequestBody.create(MediaType.parse("multipart/form-data"), file);
                        MultipartBody.Part part = MultipartBody.Part.createFormData("image", file.getName(), requestBody);
                        RetrofitManager.getInstance().create(LocationApiService.class).uploadImage(part, UserLgUtils.getToken())
                                .subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(new Observer<BaseUserBean>() {
                                    @Override
                                    public void onSubscribe(Disposable d) {

                                    }

                                    @Override
                                    public void onNext(BaseUserBean baseUserBean) {
                                        // Passes the returned avatar value and the still-open
                                        // dialog on to the profile update.
                                        changeUserInfo(baseUserBean.getData(), dialog);
                                    }

                                    @Override
                                    public void onError(Throwable e) {
                                        if (dialog != null && dialog.isShowing()) {
                                            dialog.dismiss();
                                        }
                                        ToastUtils.showShort("头像修改失败,请稍后重试.");
                                        // A picture handed back uncompressed is the user's own file; only a compressed copy is deleted.
                                        if (!file.equals(new File(pic)) && file.exists()) {
                                            file.delete();
                                        }
                                    }

                                    @Override
                                    public void onComplete() {

                                    }
                                });
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A compression failure ends the chain before any network call is made.
                        if (dialog.isShowing()) {
                            dialog.dismiss();
                        }
                        ToastUtils.showShort("头像修改失败,请稍后重试");
                    }
                }).launch();
    }

    // 获取图片宽高
    public int[] getImageWidthHeight(String path) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        /**
         * 最关键在此，把options.inJustDecodeBounds = true;
         * 这里再decodeFile()，返回的bitmap为空，但此时调用options.outHeight时，已经包含了图片的高了
         */
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        // Returns {width, height} in that order, which uploadImg's index checks rely on.
        return new int[]{options.outWidth, options.outHeight};
    }


    // 修改用户信息
    private void changeUserInfo(String data, ProgressDialog dialog) {
        // Only the avatar is new. Email, phone and name are resent as stored locally in
        // UserLgUtils, so those values go out exactly as last saved.
        ChangeUserInfoBean changeUserInfoBean = new ChangeUserInfoBean();
        changeUserInfoBean.setAvatar(data);
        changeUserInfoBean.setEmail(UserLgUtils.getEmail());
        changeUserInfoBean.setPhone(UserLgUtils.getPhone());
        changeUserInfoBean.setName(UserLgUtils.getName());
        Gson gson = new Gson();
        String json = gson.toJson(changeUserInfoBean);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
        RetrofitManager.getInstance().create(LocationApiService.class).doChangeUserInfo(requestBody, UserLgUtils.getToken())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<SuccessBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(SuccessBean successBean) {
                        // The SuccessBean is not read. The app logs in again with the stored
                        // username and password so the refreshed session carries the new avatar.
                        doLoginApp(UserLgUtils.getUserName(), UserLgUtils.getPassword(), dialog);
                    }

                    @Override
                    public void onError(Throwable e) {
                        dialog.dismiss();
                        // On failure the dialog is dismissed and error handling is left to
                        // ExceptionHandler; no re-login happens.
                        ExceptionHandler.handleException(e);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }


    /**
     * <p>Description: 通过写文本方式获得设备Id  </p>
     *
     * @return 设备id
     */
    private String getDeviceNo() {
        // The first call creates the identity file and writes a random UUID into it. Later calls
        // read it back, so the device number stays the same for as long as the file survives. If
        // creation throws, the initial empty value is returned.
        String strDeviceID = "";
        String strFileName = PathConfig.IDENTITY_FILE;
        File fileDeviceID = new File(strFileName);

        if (!fileDeviceID.exists()) {
            try {
                fileDeviceID.createNewFile();
                strDeviceID = UUID.randomUUID().toString();
                FileIOUtils.writeFileFromString(fileDeviceID, strDeviceID);
            } catch (IOException e) {
                e.printStackTrace();
            }
        } else {
            strDeviceID = FileIOUtils.readFile2String(fileDeviceID);
        }
        return strDeviceID;
    }

    // 重新登陆app
    private void doLoginApp(String userName, String password, ProgressDialog dialog) {
        // 密码加密
        String passCode = EncryptUtils.encryptMD5ToStringTimes(password, 3);
        // The stored password goes through EncryptUtils with a round count of 3 before sending.
        // The unhashed value is saved back after a successful login so the next re-login can
        // repeat this step.
        String deviceId = getDeviceNo();
        LoginUser loginUser = new LoginUser();
        loginUser.setAppVersion(AppUtils.getAppVersionCode());
        loginUser.setAppId("YOUR_APP_ID");
        loginUser.setPassword(passCode);
        loginUser.setUsername(userName);
        loginUser.setDeviceNo(deviceId);
        Gson gson = new Gson();
        String json = gson.toJson(loginUser);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
        // 登陆
        RetrofitManager.getInstance().create(LocationApiService.class).doLogin(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseUserBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(BaseUserBean baseUserBean) {
                        dialog.dismiss();
                        // The response data is Base64-decoded, read as UTF-8 and AES-decrypted
                        // into the user JSON. The undecoded Base64 string itself is what gets
                        // saved as the token.
                        if (!TextUtils.isEmpty(baseUserBean.getData())) {
                            byte[] decode = Base64.decode(baseUserBean.getData(), Base64.DEFAULT);
                            try {
                                // The decrypted text must be non-empty and parse as AppTokenUser.
                                // An exception during decoding, decryption or parsing shows the
                                // failure toast before anything is stored.
                                String info = AesUtil.aesCommonDecoder("AES_KEY_PLACEHOLDER", new String(decode, "UTF-8"));
                                if (!TextUtils.isEmpty(info)) {
                                    AppTokenUser appTokenUser = gson.fromJson(info, AppTokenUser.class);
                                    // 存储用户登陆数据
                                    UserLgUtils.setLoginInfo(info);
                                    UserLgUtils.setAvatar(appTokenUser.getAvatar());
                                    UserLgUtils.setEmail(appTokenUser.getEmail());
                                    UserLgUtils.setId(appTokenUser.getId());
                                    UserLgUtils.setName(appTokenUser.getName());
                                    UserLgUtils.setUserName(appTokenUser.getUsername());
                                    UserLgUtils.setPhone(appTokenUser.getPhone());
                                    // The token is written both to UserLgUtils and to
                                    // GlobalProvider under "token"; both copies hold the same raw
                                    // data string.
                                    UserLgUtils.setToken(baseUserBean.getData());
                                    GlobalProvider.save(mActivity, "token", baseUserBean.getData());
                                    UserLgUtils.setPassword(password);
                                    // 更换头像
                                    Glide.with(mActivity).load("http://203.0.113.10:8082/inspection/route/file/downloadfile/true/" + appTokenUser.getAvatar()).
                                            apply(RequestOptions.bitmapTransform(new CircleCrop()).error(R.drawable.ic_user_default)
                                                    .placeholder(R.drawable.ic_user_default)).into(mIvUserIcon);
                                    ToastUtils.showShort("头像修改成功.");
                                } else {
                                    ToastUtils.showShort("头像修改失败,请稍后重试.");
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                                ToastUtils.showShort("头像修改失败,请稍后重试.");
                            }
                        } else {
                            ToastUtils.showShort("头像修改失败,请稍后重试.");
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

    // 清除缓存
    private void doClearCache() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("提示")
                .setMessage("确认要清除缓存文件吗?")
                .setPositiveButton("确定", (dialog, which) -> {
                    dialog.dismiss();
                    // deleteFilesInDir returns false on failure; in that case neither the toast
                    // nor the label change.
                    boolean b = FileUtils.deleteFilesInDir(PathConfig.CATCH_PATH);
                    if (b) {
                        ToastUtils.showShort("清除成功");
                        mTvCacheNum.setText("0.00MB");
                    }
                })
                .setNegativeButton("取消", (dialog, which) -> dialog.dismiss());
        builder.create().show();
    }

    private void checkPermission() {
        // From Android 8.0, installing a downloaded APK needs the per-app unknown-sources grant.
        // Without it the user is sent to settings with request code 10086; older versions go
        // straight to the check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            boolean b = getPackageManager().canRequestPackageInstalls();
            if (b) {
                checkVersion();
            } else {
                ToastUtils.showLong("App升级需要使用安装未知来源的权限,请授权.");
                Intent intent = new Intent(android.provider.Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES);
                startActivityForResult(intent, 10086);
            }
        } else {
            checkVersion();
        }
    }

    private void checkVersion() {
        ProgressDialog dialog = UIUtil.initDialog(mActivity, "检查中...");
        dialog.show();
        RetrofitManager.getInstance().create(LocationApiService.class).doCheckAppVersion("YOUR_APP_ID", UserLgUtils.getToken())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<VersionBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(VersionBean versionBean) {
                        dialog.dismiss();
                        // The data is the server's latest version code, and null or a value of 0
                        // or below reads as up to date. Example: data 12 becomes "12" for
                        // checkcode, whose boolean picks between the update prompt and the
                        // up-to-date toast.
                        if (versionBean != null && versionBean.getData() > 0) {
                            String versionId = "" + versionBean.getData();
                            boolean isCheck = CheckUpdateUtils.checkcode(UserActivity.this, versionId);
                            if (isCheck) {
                                String url = "http://203.0.113.10:8081/usercenter/app/appversion/downloadapp/YOUR_APP_ID";
                                CheckUpdateUtils.checkUpdate(UserActivity.this, versionBean.getData(), url, "2", "发现新版本.");
                            } else {
                                ToastUtils.showShort("已经是最新版本.");
                            }
                        } else {
                            ToastUtils.showShort("已经是最新版本.");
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

    // 退出登陆
    private void loginOut() {
        // Clears the saved password and the remember flag, then relaunches through reStartApp from
        // the base class. Name, token and other stored values are not touched here.
        UserLgUtils.setPassword("");
        UserLgUtils.setCheckRemember(false);
        reStartApp();
    }

    private void exitLocationService(){
        Intent intent = new Intent();
        // The broadcast carries only this action string; whatever listens for it does the work.
        intent.setAction("com.talvetor.realtimelocation.exit");
        sendBroadcast(intent);
    }

    // 选择页面
    private void choosePage(int type) {
        // Codes 1 to 4 open the password, profile, leave and leave-approval screens in that order;
        // any other value does nothing.
        switch (type) {
            case 1:
                startActivity(new Intent(this, ChangePwdActivity.class));
                break;
            case 2:
                startActivity(new Intent(this, UserInfoActivity.class));
                break;
            case 3://请假
                startActivity(new Intent(this, LeaveActivity.class));
                break;
            case 4://请假审批
                startActivity(new Intent(this, LeaveCheckListActivity.class));
                break;
            default:
                break;
        }
    }

    @Override
    protected void onDestroy() {
        // Bindings are released before super.onDestroy. The null check covers a destroy that
        // happens before initData bound the views.
        if (mBind != null) {
            mBind.unbind();
        }
        super.onDestroy();
    }
}
