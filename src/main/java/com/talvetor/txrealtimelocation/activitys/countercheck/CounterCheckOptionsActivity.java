/*
 * Runs one re-inspection: it loads the check items for the checkId passed in the Intent and shows
 * each as an Options row with photo slots. The user can attach photos from the camera or the
 * album, then submit either the full per-item result list or a bare record without items. A photo
 * pick flows from the adapter listener to showSelectPhoto, which records the slot in mCurrentBean
 * and the row in mCurrentOptions. onActivityResult then resolves a file path, and uploadImg
 * compresses the image, uploads it and fills that slot. Both submit paths show an uncancellable
 * progress dialog; on success they call setResult(223) and finish, and on failure they only toast.
 */
package com.talvetor.txrealtimelocation.activitys.countercheck;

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
import com.talvetor.txrealtimelocation.adapters.CounterCheckOptionsAdapter;
import com.talvetor.txrealtimelocation.beans.BaseUserBean;
import com.talvetor.txrealtimelocation.beans.CounterCheckOptionsBean;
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

public class CounterCheckOptionsActivity extends BaseActivity {
    @BindView(R.id.tv_name)
    TextView mTvName;
    @BindView(R.id.tv_peo)
    TextView mTvPeo;
    @BindView(R.id.rlv_options)
    RecyclerView mRlvOptions;
    @BindView(R.id.btn_unclaim)
    Button mBtnUnclaim;
    @Override
    protected int setLayoutId() {
        return R.layout.activity_counter_check_options;
    }
    private Unbinder mBind;
    private String mPicPath;
    /**
     * Slot that the current camera or album pick will fill. It is set by the chooser callbacks,
     * then read and set back to null by a successful upload.
     */
    private AddPhotoBean mCurrentBean;
    /**
     * Row that receives a fresh blank slot after an upload. It is set by every adapter callback,
     * not only by add-photo ones.
     */
    private Options mCurrentOptions;
    /**
     * Backing list shared with mAdapter: buildCheckOptions appends to it and hands the same list
     * back through setData.
     */
    private List<Options> mOptions;
    private String mCheckId;
    private String mCompanyId;
    private CounterCheckOptionsAdapter mAdapter;
    private int mCurrentIndex = 0;
    /**
     * Dialog for the full submit. buildConfirmData creates it, and either buildConfirmData
     * dismisses it on an early return or doSubmit's callbacks do.
     */
    private ProgressDialog mProgressDialog;

    @Override
    public void initData() {
        // checkId selects which items to load and is sent again on submit. enId becomes the
        // enterprise id in both submit bodies.
        mBind = ButterKnife.bind(this);
        mTvBaseTitle.setText("企业复查项");
        refreshView(14);
        mCheckId = getIntent().getStringExtra("checkId");
        mCompanyId = getIntent().getStringExtra("enId");
        String name = getIntent().getStringExtra("name");
        String peo = getIntent().getStringExtra("peo");
        mTvName.setText(name);
        mTvPeo.setText(peo);
        mTvPublish.setVisibility(View.VISIBLE);
        mTvPublish.setText("上报");
        // The title-bar button submits whatever rows the adapter holds at that moment, so state
        // changed inside rows is picked up without a separate save.
        mTvPublish.setOnClickListener(v -> buildConfirmData(mAdapter.getData()));
        mOptions = new ArrayList<>();
        mAdapter = new CounterCheckOptionsAdapter(mActivity, mOptions);
        mRlvOptions.setAdapter(mAdapter);
        mRlvOptions.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        // type: 1 = add photo, 2 = view photo, otherwise delete photo
        mAdapter.addSelectPhotoListener((bean, model, position, type) -> {
            mCurrentOptions = model;
            if (type == 1) {
                mCurrentIndex = position;
                showSelectPhoto(bean);
            } else if (type == 2) {
                // View mode opens PhotoActivity with a one-item list holding this slot's path.
                ArrayList<String> imgUrls = new ArrayList<>();
                imgUrls.add(bean.getPath());
                Intent intent = new Intent();
                intent.putExtra("imgUrls", imgUrls);
                intent.setClass(mActivity, PhotoActivity.class);
                startActivity(intent);
            } else {
                // Delete keeps the cap of four slots per row, where a bean with an empty id is the
                // open slot. If four filled slots a, b, c and d are present, a blank is appended
                // first, so removing b leaves a, c, d and a blank. With a, b, c and a blank,
                // removing b leaves a, c and the blank.
                List<AddPhotoBean> photos = mAdapter.getData().get(position).getPhotos();
                if (photos.size() == 4) {
                    boolean hasBlankSlot = false;
                    for (int i = 0; i < photos.size(); i++) {
                        if (TextUtils.isEmpty(photos.get(i).getId())) {
                            hasBlankSlot = true;
                        }
                    }
                    if (!hasBlankSlot) {
                        mAdapter.getData().get(position).getPhotos().add(new AddPhotoBean());
                    }
                }
                photos.remove(bean);
                mAdapter.notifyDataSetChanged();
            }
        });
        // Loading starts only after the adapter and listener exist, because buildCheckOptions
        // appends to mOptions and hands them to mAdapter.
        getCounterCheckOptions(mCheckId);
        mBtnUnclaim.setOnClickListener(v->doUnclaim());
    }

    /**
     * Sends the enterprise with checkType 2, isCoordination 0 and no per-item reports to
     * doSaveOptions, a different endpoint from the full submit. The dialog cannot be cancelled, so
     * only the success or error callback closes it.
     */
    private void doUnclaim() {
        ProgressDialog unDialog = new ProgressDialog(mActivity);
        unDialog.setMessage("上报中...");
        unDialog.setCancelable(false);
        unDialog.setCanceledOnTouchOutside(false);
        unDialog.show();
        OptionsSubmitBean bean = new OptionsSubmitBean();
        bean.setEnterpriseId(mCompanyId);
        bean.setCheckType(2);
        bean.setIsCoordination(0);
        String json = new Gson().toJson(bean);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
        RetrofitManager.getInstance().create(LocationApiService.class).doSaveOptions(requestBody, UserLgUtils.getToken())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<SuccessBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(SuccessBean bean) {
                        unDialog.dismiss();
                        ToastUtils.showShort("上报成功");
                        setResult(223);
                        finish();
                    }

                    @Override
                    public void onError(Throwable e) {
                        ToastUtils.showShort("提交失败,请稍后重试.");
                        unDialog.dismiss();
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    /**
     * Fetches items on the io scheduler and handles them on the main thread. A non-empty list
     * becomes rows; a null or empty list leads to refreshView(16) and any failure to
     * refreshView(17), and in both cases the list stays empty.
     */
    private void getCounterCheckOptions(String checkId) {
        RetrofitManager.getInstance().create(LocationApiService.class).getCounterCheckOptions(checkId, UserLgUtils.getToken())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<List<CounterCheckOptionsBean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(List<CounterCheckOptionsBean> options) {
                        if (options != null && options.size() > 0) {
                            buildCheckOptions(options);
                        } else {
                            refreshView(16);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        refreshView(17);
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    /**
     * Turns each row into one report entry, in list order, and sends all of them in one request. A
     * required row (isMust 1) still in state NORMAL stops the whole submit with a toast before any
     * request is made. Optional NORMAL rows are sent with checkResult 0.
     */
    private void buildConfirmData(List<Options> data) {
        mProgressDialog = new ProgressDialog(mActivity);
        mProgressDialog.setMessage("加载中...");
        mProgressDialog.setCancelable(false);
        mProgressDialog.setCanceledOnTouchOutside(false);
        mProgressDialog.show();
        OptionsSubmitBean bean = new OptionsSubmitBean();
        bean.setEnterpriseId(mCompanyId);
        bean.setCheckType(2);
        bean.setIsCoordination(1);
        List<OptionsSubmitBean.HiddenDangerReportsBean> reportsBeanList = new ArrayList<>();
        for (int i = 0; i < data.size(); i++) {
            Options options = data.get(i);
            if (options.getIsMust() == 1) {
                if (options.getState() == EmStateCheck.NORMAL) {
                    mProgressDialog.dismiss();
                    ToastUtils.showShort("检查项中存在未检查的必查项目");
                    return;
                }
            }
            OptionsSubmitBean.HiddenDangerReportsBean hiddenBean = new OptionsSubmitBean.HiddenDangerReportsBean();
            hiddenBean.setCheckItemId(options.getId());
            // State maps to checkResult: NORMAL gives 0, CHECK gives 1 with photos, and any other
            // state gives 2, 3 or 4 depending on the rectify value.
            if (options.getState() == EmStateCheck.NORMAL) {
                hiddenBean.setCheckResult(0);
            } else if (options.getState() == EmStateCheck.CHECK) {
                hiddenBean.setCheckResult(1);
                // Ids of filled slots are joined, each followed by a comma, so ids p1 and p2 give
                // 'p1,p2,'. Blank slots are skipped, and the string is only attached when it is
                // longer than ten characters.
                String photos = "";
                for (int j = 0; j < options.getPhotos().size(); j++) {
                    if (!TextUtils.isEmpty(options.getPhotos().get(j).getId())) {
                        photos += options.getPhotos().get(j).getId() + ",";
                    }
                }
                if (photos.length() > 10) {
                    hiddenBean.setScenePhotos(photos);
                }
            } else {
                //隐患上报
                if (options.getRectify() == 4) {
                    hiddenBean.setCheckResult(2);
                    // immediatelyChangeType is 1 only when the time limit text equals 立即整改
                    // exactly; any other text sends 2.
                    if (options.getTimeLimit().equals("立即整改")) {
                        hiddenBean.setImmediatelyChangeType(1);
                    } else {
                        hiddenBean.setImmediatelyChangeType(2);
                    }
                } else if (options.getRectify() == 5) {
                    //隐患整改
                    hiddenBean.setCheckResult(3);
                    // Expects the time limit as a number followed by 天, and parses the text before
                    // the last 天. For example, '7天' sends rectificationDays 7.
                    String days = options.getTimeLimit();
                    String substring = days.substring(0, days.lastIndexOf("天"));
                    hiddenBean.setRectificationDays(Integer.parseInt(substring));
                } else {
                    //隐患上报
                    hiddenBean.setCheckResult(4);
                }
                String photos = "";
                for (int j = 0; j < options.getPhotos().size(); j++) {
                    if (!TextUtils.isEmpty(options.getPhotos().get(j).getId())) {
                        photos += options.getPhotos().get(j).getId() + ",";
                    }
                }
                if (photos.length() > 10) {
                    hiddenBean.setScenePhotos(photos);
                }
            }
            reportsBeanList.add(hiddenBean);
        }
        bean.setHiddenDangerReports(reportsBeanList);
        doSubmit(bean);
    }

    /**
     * Posts the report list as JSON together with checkId and the user token. On failure it only
     * closes the dialog and toasts, leaving every row as it was, so the user can submit again.
     */
    private void doSubmit(OptionsSubmitBean bean) {
        String json = new Gson().toJson(bean);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
        RetrofitManager.getInstance().create(LocationApiService.class).doSaveCounterCheckOptions(requestBody, mCheckId, UserLgUtils.getToken())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<SuccessBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(SuccessBean successBean) {
                        mProgressDialog.dismiss();
                        ToastUtils.showShort("复查成功");
                        setResult(223);
                        finish();
                    }

                    @Override
                    public void onError(Throwable e) {
                        ToastUtils.showShort("复查失败,请稍后重试");
                        mProgressDialog.dismiss();
                    }

                    @Override
                    public void onComplete() {
                    }
                });

    }

    private void showSelectPhoto(AddPhotoBean bean) {
        // The keyboard is hidden first so it does not sit over the bottom chooser. Only the camera
        // and album choices act; the other chooser callbacks are empty.
        hideSoftKeyboard();
        final ButtomDialogView buttomDialogView = new ButtomDialogView.
                DialogBuilder(mActivity).setIsBackCancelable(true).setIscancelable(true).setShowLocation(Gravity.BOTTOM).setIsShowFile(false).build();
        buttomDialogView.addOnChoseListener(new ButtomDialogView.OnChoseListener() {
            @Override
            public void choseShoot() {
                // Each choice records the slot before leaving the screen, because the result
                // arrives later in onActivityResult and uploads into mCurrentBean.
                mCurrentBean = bean;
                // 调用相机程序
                mPicPath = PathConfig.CATCH_PATH + System.currentTimeMillis() + ".jpg";
                File file = new File(mPicPath);
                Intent en_intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                en_intent.putExtra(MediaStore.EXTRA_OUTPUT,
                        Build.VERSION.SDK_INT <= Build.VERSION_CODES.M ? Uri.fromFile(file) : FileProvider.getUriForFile(mActivity, ProiderUtil.getFileProviderName(mActivity),
                                file)); // 传递路径
                startActivityForResult(en_intent, 123);
                buttomDialogView.dismiss();
            }

            @Override
            public void choseAlbum() {
                mCurrentBean = bean;
                Intent intent = new Intent(Intent.ACTION_PICK, null);
                intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
                // Request codes 123 for the camera and 233 for the album are the values
                // onActivityResult matches.
                startActivityForResult(intent, 233);
                buttomDialogView.dismiss();
            }

            @Override
            public void choseFile() {
            }

            @Override
            public void changePwd() {
            }

            @Override
            public void loginOut() {
            }
        });
        buttomDialogView.show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only RESULT_OK is handled, so a cancelled pick leaves mCurrentBean set and uploads
        // nothing. Camera results need no Intent data because the image is already at mPicPath.
        if (resultCode == RESULT_OK) {
            if (requestCode == 123) {
                uploadImg(mPicPath,1);
            } else {
                if (requestCode == 233) {
                    if (data == null) {
                        return;
                    }
                    // The picked content Uri is resolved to a file path through the DATA column of
                    // the first row. Any exception on the way, such as an empty cursor, ends in
                    // the path-error toast.
                    try {
                        // 获取图片真是路径
                        Cursor cursor = managedQuery(data.getData(),
                                new String[]{MediaStore.Images.Media.DATA},
                                null, null, null);
                        int columnData = cursor
                                .getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
                        cursor.moveToFirst();
                        uploadImg(
                                cursor.getString(columnData),2);
                    } catch (Exception e) {
                        e.printStackTrace();
                        showToast("图片路径错误.");
                    }
                }
            }
        }
        // super runs for every result, handled here or not.
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Stops with a toast if the file is absent. Otherwise it compresses into the cache directory
     * and uploads the output as multipart part 'image'.
     */
    private void uploadImg(String path, int type) {
        File file = new File(path);
        if (!file.exists()) {
            showToast("图片路径错误.");
            return;
        }
        final ProgressDialog progressDialog = UIUtil.initDialog(mActivity, "正在上传...");
        progressDialog.show();
        Luban.with(mActivity)
                .load(path)
                .ignoreBy(100)
                .setTargetDir(PathConfig.CATCH_PATH)
                .filter(s -> !(TextUtils.isEmpty(s) || s.toLowerCase().endsWith(".gif")))
                .setCompressListener(new OnCompressListener() {
                    @Override
                    public void onStart() {
                    }

                    @Override
                    public void onSuccess(File file) {
                        RequestBody body = RequestBody.create(MediaType.parse("multipart/form-data"), file);
                        MultipartBody.Part formData = MultipartBody.Part.createFormData("image", file.getName(), body);
                        RetrofitManager.getInstance().create(LocationApiService.class).uploadImage(formData, UserLgUtils.getToken())
                                .subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(new Observer<BaseUserBean>() {
                                    @Override
                                    public void onSubscribe(Disposable d) {
                                    }

                                    @Override
                                    public void onNext(BaseUserBean baseUserBean) {
                                        if (progressDialog != null && progressDialog.isShowing()) {
                                            progressDialog.dismiss();
                                        }
                                        ToastUtils.showShort("上传成功");
                                        // The server's returned data becomes the slot id, while
                                        // the slot keeps the original path rather than the
                                        // compressed one. A new blank slot is added while the row
                                        // has fewer than four, so from one blank the third upload
                                        // leaves 3 filled plus a blank. The fourth upload leaves 4
                                        // filled and no blank.
                                        mCurrentBean.setId(baseUserBean.getData());
                                        mCurrentBean.setPath(path);
                                        if (mCurrentOptions.getPhotos().size() < 4) {
                                            mCurrentOptions.getPhotos().add(new AddPhotoBean());
                                        }
                                        mAdapter.notifyDataSetChanged();
                                        mCurrentBean = null;
                                    }

                                    @Override
                                    public void onError(Throwable e) {
                                        if (progressDialog != null && progressDialog.isShowing()) {
                                            progressDialog.dismiss();
                                        }
                                        ToastUtils.showShort("上传失败,请稍后重试.");
                                        // Deletes the compressed copy that failed to upload, never
                                        // the picture itself, which Luban hands back uncompressed.
                                        if (!file.equals(new File(path)) && file.exists()) {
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
                        // A compression failure toasts without uploading, so the slot stays blank
                        // and can be picked again.
                        if (progressDialog.isShowing()) {
                            progressDialog.dismiss();
                        }
                        ToastUtils.showShort("图片上传失败,请稍后重试");
                    }
                }).launch();
    }

    /**
     * Makes one Options row per server item, carrying its checkItemId, its name and a single blank
     * photo slot, in server order. Rows are appended to mOptions without clearing it first, then
     * refreshView(15) shows the list.
     */
    private void buildCheckOptions(List<CounterCheckOptionsBean> options) {
        for (int i = 0; i < options.size(); i++) {
            Options option = new Options();
            List<AddPhotoBean> photos = new ArrayList<>();
            photos.add(new AddPhotoBean());
            option.setId(options.get(i).getCheckItemId());
            option.setTitle(options.get(i).getName());
            option.setPhotos(photos);
            mOptions.add(option);
        }
        mAdapter.setData(mOptions);
        refreshView(15);
    }
}
