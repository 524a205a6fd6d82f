/*
 * Shows the check items for one enterprise, lets the inspector set each item's state in the
 * adapter and attach up to four photos per item, and reports the result to the server. initData
 * reads the ids and labels from the Intent and loads the items through getCheckOptions.
 * buildCheckOptions turns each server item into an Options row with one blank photo slot. A photo
 * tap goes through showSelectPhoto to the camera or album and comes back in onActivityResult.
 * uploadImg then compresses and uploads the picture, storing the returned id in the slot held in
 * mCurrentBean and growing the row in mCurrentOptions. The title-bar button runs buildConfirmData
 * and then doSubmit, while the unclaim button runs doUnclaim; both post to the same save endpoint
 * and close with result code 223.
 */
package com.talvetor.txrealtimelocation.activitys.issue;

import android.app.ProgressDialog;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.google.gson.Gson;
import com.talvetor.cm_utils.constant.PathConfig;
import com.talvetor.cm_utils.core.beans.AddPhotoBean;
import com.talvetor.cm_utils.core.retrofit_net.RetrofitManager;
import com.talvetor.cm_utils.core.widget.base.BaseActivity;
import com.talvetor.cm_utils.core.widget.views.ButtomDialogView;
import com.talvetor.cm_utils.utils.ProiderUtil;
import com.talvetor.cm_utils.utils.ToastUtils;
import com.talvetor.cm_utils.utils.UIUtil;
import com.talvetor.cm_utils.utils.UserLgUtils;
import com.talvetor.txrealtimelocation.R;
import com.talvetor.txrealtimelocation.activitys.common.PhotoActivity;
import com.talvetor.txrealtimelocation.activitys.issue.demo.Options;
import com.talvetor.txrealtimelocation.activitys.issue.demo.OptionsAdapter;
import com.talvetor.txrealtimelocation.beans.BaseUserBean;
import com.talvetor.txrealtimelocation.beans.CheckOptionsbean;
import com.talvetor.txrealtimelocation.beans.OptionsSubmitBean;
import com.talvetor.txrealtimelocation.beans.SuccessBean;
import com.talvetor.txrealtimelocation.net.LocationApiService;
import com.talvetor.txrealtimelocation.widget.EmStateCheck;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

/**
 * @desc 企业检查项目
 */

public class CheckOptionsActivity extends BaseActivity {

    @BindView(R.id.rlv_options)
    RecyclerView mRlvOptions;
    Unbinder mBind;
    @BindView(R.id.tv_name)
    TextView mTvName;
    @BindView(R.id.tv_peo)
    TextView mTvPeo;
    @BindView(R.id.btn_unclaim)
    Button mBtnUnclaim;
    /**
     * This is the same list instance that initData hands to the adapter, and buildCheckOptions
     * appends rows to it.
     */
    private List<Options> mOptions;
    private OptionsAdapter mAdapter;
    /**
     * Enterprise id taken from the "cId" extra; doUnclaim and buildConfirmData both send it as
     * enterpriseId.
     */
    private String mCompanyId;
    /**
     * Output file of the camera shot. It is chosen before the camera starts and is read back when
     * request code 123 returns.
     */
    private String mPicPath;
    /**
     * Row whose photo list gains a new blank slot after a successful upload. It is overwritten on
     * every photo-listener event, including preview and delete.
     */
    private Options mCurrentOptions;
    private int mCurrentIndex = 0;
    private AddPhotoBean mCurrentBean;//选择图片时保存当前Bean
    /**
     * Created in buildConfirmData and dismissed only in doSubmit's callbacks, so doSubmit expects
     * buildConfirmData to have run first.
     */
    private ProgressDialog mProgressDialog;


    @Override
    protected int setLayoutId() {
        return R.layout.activity_check_options_ce;
    }

    @Override
    public void initData() {
        // Views must be bound here, before the lines below touch mTvName, mTvPeo and mRlvOptions.
        mBind = ButterKnife.bind(this);
        refreshView(15);
        mTvBaseTitle.setText("企业检查");
        mTvPublish.setVisibility(View.VISIBLE);
        mTvPublish.setText("确定");
        // The lambda reads mAdapter only at click time, so it does not matter that the adapter is
        // created further down.
        mTvPublish.setOnClickListener(view -> buildConfirmData(mAdapter.getData()));
        String id = getIntent().getStringExtra("id");
        mCompanyId = getIntent().getStringExtra("cId");
        String name = getIntent().getStringExtra("name");
        String peo = getIntent().getStringExtra("peo");
        mTvName.setText(name);
        mTvPeo.setText(peo);
        mOptions = new ArrayList<>();
        mAdapter = new OptionsAdapter(this, mOptions);
        mRlvOptions.setAdapter(mAdapter);
        // Turns off the RecyclerView's own vertical scrolling.
        RecyclerView.LayoutManager manager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        mRlvOptions.setLayoutManager(manager);

        // Type 1 opens the picker for this slot, type 2 previews its picture, and any other value
        // deletes it.
        mAdapter.addSelectPhotoListener((bean, options, index, type) -> {
            mCurrentOptions = options;
            if (type == 1) {//选择图片
                mCurrentIndex = index;
                showSelectPhoto(bean);

            } else if (type == 2) {//预览
                // PhotoActivity receives a one-element list under "imgUrls" that holds this slot's
                // path.
                ArrayList<String> strings = new ArrayList<>();
                strings.add(bean.getPath());
                Intent intent = new Intent();
                intent.putExtra("imgUrls",strings);
                intent.setClass(this,PhotoActivity.class);
                startActivity(intent);
            } else {//删除
                List<AddPhotoBean> photos = mAdapter.getData().get(index).getPhotos();


                // When all four slots hold uploaded ids, a blank slot is appended first, so the
                // list goes from 4 to 5 and back to 4 after the removal, leaving three photos plus
                // a blank. With a blank already present, or with fewer than four slots, the list
                // simply shrinks by one.
                if (photos.size() == 4) {//只有图片满时 然后在删除图片才增加添加实体
                    boolean hasBlankSlot = false;
                    for (int i = 0; i < photos.size(); i++) {
                        if (TextUtils.isEmpty(photos.get(i).getId())) {
                            hasBlankSlot = true;
                        }
                    }
                    if (!hasBlankSlot) {
                        mAdapter.getData().get(index).getPhotos().add(new AddPhotoBean());
                    }

                }
                photos.remove(bean);
                mAdapter.notifyDataSetChanged();
            }

        });

        // Items are loaded for the "id" extra, which is a different extra from the "cId" kept in
        // mCompanyId.
        getCheckOptions(id);
        mBtnUnclaim.setOnClickListener(view -> {
            doUnclaim();
        });
    }


    /**
     * Reports the enterprise as a first check (checkType 1) with isCoordination 0 and no check
     * reports, to the same endpoint used by doSubmit. The blocking dialog cannot be cancelled and
     * is dismissed on success or error.
     */
    private void doUnclaim() {
        final ProgressDialog dialog = new ProgressDialog(mActivity);
        dialog.setMessage("上报中...");
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
        OptionsSubmitBean bean = new OptionsSubmitBean();
        bean.setEnterpriseId(mCompanyId);
        bean.setCheckType(1);
        bean.setIsCoordination(0);
        String s = new Gson().toJson(bean);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), s);
        RetrofitManager.getInstance().create(LocationApiService.class)
                .doSaveOptions(body, UserLgUtils.getToken())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<SuccessBean>() {
                    @Override
                    public void onSubscribe(Disposable disposable) {

                    }

                    @Override
                    public void onNext(SuccessBean bean) {
                        dialog.dismiss();
                        ToastUtils.showShort("检查成功");
                        setResult(223);
                        finish();
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        ToastUtils.showShort("提交失败,请稍后重试.");
                        dialog.dismiss();
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Builds one HiddenDangerReportsBean per row, in list order, with isCoordination 1, and hands
     * the bean to doSubmit. A mandatory row (isMust 1) still in NORMAL stops the whole build,
     * dismisses the dialog and sends nothing, even if earlier rows were already converted.
     */
    private void buildConfirmData(List<Options> list) {
        mProgressDialog = new ProgressDialog(this);
        mProgressDialog.setMessage("上报中...");
        mProgressDialog.setCancelable(false);
        mProgressDialog.setCanceledOnTouchOutside(false);
        mProgressDialog.show();
        OptionsSubmitBean bean = new OptionsSubmitBean();
        bean.setEnterpriseId(mCompanyId);
        bean.setCheckType(1);
        bean.setIsCoordination(1);
        List<OptionsSubmitBean.HiddenDangerReportsBean> reports = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            Options options = list.get(i);
            if (options.getIsMust() == 1 && options.getState() == EmStateCheck.NORMAL) {
                mProgressDialog.dismiss();
                ToastUtils.showShort("检查项中存在未检查的必查项目");
                return;
            }
            OptionsSubmitBean.HiddenDangerReportsBean report = new OptionsSubmitBean.HiddenDangerReportsBean();
            report.setCheckItemId(options.getId());//检查项ID
            // checkResult maps the row: NORMAL gives 0 and CHECK gives 1. Any other state gives 2
            // for rectify 4, 3 for rectify 5, and 4 when no rectify choice was made.
            if (options.getState() == EmStateCheck.NORMAL) {//默认
                report.setCheckResult(0);

            } else if (options.getState() == EmStateCheck.CHECK) {//点击合格
                report.setCheckResult(1);
                String imgids = "";//隐患现场图片
                // Joins the ids of uploaded photos, each followed by a comma, and skips blank
                // slots. For example, ids "a1" and "b2" give "a1,b2,".
                for (int j = 0; j < options.getPhotos().size(); j++) {
                    if (!TextUtils.isEmpty(options.getPhotos().get(j).getId())) {
                        imgids = imgids + options.getPhotos().get(j).getId() + ",";
                    }
                }
                // scenePhotos is set only when the joined text is longer than 10 characters.
                // "a1,b2," is 6 characters, so it stays unset.
                if (imgids.length() > 10) {
                    report.setScenePhotos(imgids);
                }
            } else {//点击了不合格
                if (options.getRectify() == 4) {//选择了立即整改
                    report.setCheckResult(2);

                    // Only the exact text "立即整改" gives immediatelyChangeType 1; any other limit
                    // text gives 2.
                    if (options.getTimeLimit().equals("立即整改")) {
                        report.setImmediatelyChangeType(1);
                    } else {//不合格整改

                        report.setImmediatelyChangeType(2);
                    }
                } else if (options.getRectify() == 5) {//限期整改
                    report.setCheckResult(3);
                    //整改期限截取天
                    report.setRectificationDays(Integer.parseInt(options.getTimeLimit().substring(0, options.getTimeLimit().lastIndexOf("天"))));
                } else {//未选中整改
                    report.setCheckResult(4);
                }
                // The same id joining and the same 10-character threshold as in the CHECK branch.
                String imgids = "";//现场图片
                for (int j = 0; j < options.getPhotos().size(); j++) {
                    if (!TextUtils.isEmpty(options.getPhotos().get(j).getId())) {
                        imgids = imgids + options.getPhotos().get(j).getId() + ",";
                    }
                }
                if (imgids.length() > 10) {
                    report.setScenePhotos(imgids);
                }
            }
            reports.add(report);
        }
        bean.setHiddenDangerReports(reports);
        doSubmit(bean);

    }

    /**
     * Sends the bean as a JSON body with the user token, and switches the response to the main
     * thread so the dialog and toasts run there. On success it closes the screen with result 223.
     * On error it only dismisses the dialog, so the screen stays open for another try.
     */
    private void doSubmit(OptionsSubmitBean bean) {
        String s = new Gson().toJson(bean);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), s);
        RetrofitManager.getInstance().create(LocationApiService.class)
                .doSaveOptions(body, UserLgUtils.getToken())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<SuccessBean>() {
                    @Override
                    public void onSubscribe(Disposable disposable) {

                    }

                    @Override
                    public void onNext(SuccessBean bean) {
                        mProgressDialog.dismiss();
                        ToastUtils.showShort("检查成功");
                        setResult(223);
                        finish();
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        ToastUtils.showShort("提交失败,请稍后重试.");
                        mProgressDialog.dismiss();
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * The screen enters state 14 while loading. It then moves to 15 through buildCheckOptions when
     * items arrive, to 16 for a null or empty list, and to 17 on error.
     */
    private void getCheckOptions(String id) {
        refreshView(14);
        RetrofitManager.getInstance().create(LocationApiService.class)
                .getCheckOptionsList(id, UserLgUtils.getToken())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<List<CheckOptionsbean>>() {
                    @Override
                    public void onSubscribe(Disposable disposable) {

                    }

                    @Override
                    public void onNext(List<CheckOptionsbean> bean) {
                        if (bean != null && bean.size() > 0) {
                            buildCheckOptions(bean);

                        } else {
                            refreshView(16);
                        }

                    }

                    @Override
                    public void onError(Throwable throwable) {
                        refreshView(17);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Each server item becomes an Options row holding the check item id, the joined name as title,
     * isMust taken from the item's type, and one blank AddPhotoBean as its add-photo slot. Rows
     * are appended to mOptions, which the adapter already holds, before setData refreshes the
     * list.
     */
    private void buildCheckOptions(List<CheckOptionsbean> list) {
        for (int i = 0; i < list.size(); i++) {
            List<AddPhotoBean> photos = new ArrayList<>();
            photos.add(new AddPhotoBean());
            Options options = new Options();
            options.setId(list.get(i).getCheckItemId());//检查项ID
            options.setTitle(list.get(i).getNameJoinByCheckItemId());//检查ID名称 拼的
            options.setPhotos(photos);
            options.setIsMust(list.get(i).getType());
            mOptions.add(options);
        }
        mAdapter.setData(mOptions);
        refreshView(15);
    }


    /**
     * Opens a bottom sheet offering album or camera. Either choice stores bean in mCurrentBean so
     * that uploadImg knows which slot to fill; the remaining listener callbacks do nothing.
     */
    private void showSelectPhoto(AddPhotoBean bean) {
        hideSoftKeyboard();
        ButtomDialogView buttomDialogView = new ButtomDialogView.DialogBuilder(mActivity)
                .setIsBackCancelable(true)
                .setIscancelable(true)
                .setShowLocation(Gravity.BOTTOM)
                .setIsShowFile(false)
                .build();
        buttomDialogView.addOnChoseListener(new ButtomDialogView.OnChoseListener() {

            @Override
            public void choseAlbum() {
                mCurrentBean = bean;

                Intent getAlbum = new Intent(Intent.ACTION_PICK, null);
                getAlbum.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
                // Request code 233 sends the result to the album branch of onActivityResult.
                startActivityForResult(getAlbum, 233);
                buttomDialogView.dismiss();
            }

            @Override
            public void choseShoot() {
                mCurrentBean = bean;

                // A millisecond timestamp names the shot, so each capture gets its own file under
                // the cache path.
                mPicPath = PathConfig.CATCH_PATH + System.currentTimeMillis() + ".jpg";
                File file = new File(mPicPath);
                Intent intent_camera = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                Uri uri;
                if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.M) {
                    uri = Uri.fromFile(file);
                } else {
                    /**
                     * 7.0 调用系统相机拍照不再允许使用Uri方式，应该替换为FileProvider
                     */
                    uri = FileProvider.getUriForFile(mActivity, ProiderUtil.getFileProviderName(mActivity), file);
                }
                intent_camera.putExtra(MediaStore.EXTRA_OUTPUT, uri);
                // Request code 123 sends the result to the camera branch of onActivityResult.
                startActivityForResult(intent_camera, 123);
                buttomDialogView.dismiss();
            }

            @Override
            public void changePwd() {

            }

            @Override
            public void loginOut() {

            }

            @Override
            public void choseFile() {

            }
        });
        buttomDialogView.show();
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancelled picks and cancelled shots do nothing.
        if (resultCode == RESULT_OK) {
            // Both branches end in uploadImg, with type 1 for the camera and 2 for the album.
            switch (requestCode) {
                case 123://相机

                    // Nothing is read from the returned Intent; the picture is the file at
                    // mPicPath, chosen before the camera started.
                    uploadImg(mPicPath, 1);
                    break;
                case 233://相册
                    // Returning here also skips the super call at the end of the method.
                    if (data == null) {
                        return;
                    }
                    try {
                        Uri photoUri = data.getData();
                        // Resolves the content Uri to a file path through the DATA column. Any
                        // failure is printed and shown, and the pick is dropped.
                        Cursor actualimagecursor = managedQuery(photoUri, new String[]{MediaStore.Images.Media.DATA}, null, null, null);
                        int actual_image_column_index = actualimagecursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
                        actualimagecursor.moveToFirst();
                        String img_path = actualimagecursor.getString(actual_image_column_index);
                        uploadImg(img_path, 2);

                    } catch (Exception e) {
                        e.printStackTrace();
                        showToast("图片路径错误.");
                    }
                    break;
            }
        }

        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * type is 1 for a camera photo and 2 for an album photo. A missing file stops the upload before
     * any dialog or request.
     */
    private void uploadImg(String picPath, int type) {
        File picFile = new File(picPath);
        if (!picFile.exists()) {
            showToast("图片路径错误.");
            return;
        }
        ProgressDialog progressDialog = UIUtil.initDialog(mActivity, "正在上传...");
        progressDialog.show();

        // Luban leaves pictures under 100 KB uncompressed, and the filter keeps empty paths and
        // GIFs out of compression. In those cases onSuccess may receive the original file rather
        // than a copy in the cache path.
        Luban.with(mActivity).load(picPath).ignoreBy(100)
                .setTargetDir(PathConfig.CATCH_PATH)
                .filter(path -> !(TextUtils.isEmpty(path)
                        || path.toLowerCase().endsWith(".gif")))
                .setCompressListener(new OnCompressListener() {
                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onSuccess(File file) {
                        // The file goes up as the multipart form part "image", under its own file
                        // name.
                        RequestBody requestBody = RequestBody.create(MediaType.parse("multipart/form-data"), file);
                        MultipartBody.Part part =
                                MultipartBody.Part.createFormData("image", file.getName(), requestBody);
                        RetrofitManager.getInstance().create(LocationApiService.class)
                                .uploadImage(part, UserLgUtils.getToken())
                                .subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(new Observer<BaseUserBean>() {
                                    @Override
                                    public void onSubscribe(Disposable disposable) {

                                    }

                                    @Override
                                    public void onNext(BaseUserBean baseUserBean) {
                                        if (null != progressDialog && progressDialog.isShowing()) {
                                            progressDialog.dismiss();
                                        }
                                        ToastUtils.showShort("上传成功");
                                        if (type == 1) {//拍照
                                            // The id returned by the server is what
                                            // buildConfirmData later joins into scenePhotos. The
                                            // stored path is the picture as picked, not the
                                            // compressed copy.
                                            mCurrentBean.setId(baseUserBean.getData());
                                            mCurrentBean.setPath(picPath);

                                        } else {//相册

                                            mCurrentBean.setId(baseUserBean.getData());
                                            mCurrentBean.setPath(picPath);

                                        }

                                        // A new blank slot is added while the row has fewer than
                                        // four entries, which caps a row at four photos. For
                                        // example, filling the blank in [p1, p2, blank] gives size
                                        // 3, so a blank is added and the size becomes 4. Filling
                                        // the blank in [p1, p2, p3, blank] gives size 4, so
                                        // nothing is added.
                                        if (mCurrentOptions.getPhotos().size() < 4) {
                                            mCurrentOptions.getPhotos().add(new AddPhotoBean());
                                        }
                                        mAdapter.notifyDataSetChanged();
                                        // The slot reference is cleared once it is filled; the
                                        // next pick sets it again in showSelectPhoto.
                                        mCurrentBean = null;

                                    }

                                    @Override
                                    public void onError(Throwable throwable) {
                                        if (null != progressDialog && progressDialog.isShowing()) {
                                            progressDialog.dismiss();
                                        }
                                        ToastUtils.showShort("上传失败,请稍后重试.");
                                        // Only the compressed copy is deleted, never the picture itself.
                                        if (!file.equals(picFile) && file.exists()) {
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
                        // Compression failed, so no upload request is made.
                        if (progressDialog.isShowing()) {
                            progressDialog.dismiss();
                        }
                        ToastUtils.showShort("图片上传失败,请稍后重试");
                    }
                }).launch();


    }
}
