/*
 * Lets the user crop the image named by the "path" extra and returns the cropped copy. initData
 * binds the views, sets up the title bar's "use" button and reads the path, and initView then
 * loads that file into the crop view with a file or content URI chosen by platform level. Pressing
 * the button writes the crop as a JPEG under PathConfig.CATCH_PATH, deletes the source file and
 * finishes with the new path in "dstPath". Load or save failures show a toast and finish without a
 * result.
 */
package com.cjt2325.cameralibrary.activitys;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.cjt2325.cameralibrary.R;
import com.cjt2325.cameralibrary.R2;
import com.isseiaoki.simplecropview.CropImageView;
import com.isseiaoki.simplecropview.callback.LoadCallback;
import com.talvetor.cm_utils.constant.PathConfig;
import com.talvetor.cm_utils.core.widget.base.BaseActivity;
import com.talvetor.cm_utils.utils.ProiderUtil;
import com.talvetor.cm_utils.utils.ToastUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 图片裁剪界面
 */
@Route(path = "/modulecamera/activity/cropimg")
public class CropImgActivity extends BaseActivity {


    /**
     * Filled by ButterKnife.bind in initData and null until that call, so nothing may touch it
     * earlier.
     */
    @BindView(R2.id.cropImageView)
    CropImageView mCropImageView;
    /**
     * URI handed to the crop view, built from the source path in initView.
     */
    private Uri mInputUri;
    private Unbinder mBind;
    /**
     * Source image path from the intent; saveBitmapToPath deletes this file after a successful
     * save.
     */
    private String mSrcPath;

    @Override
    public void initData() {
        // Binding must come first, since the click lambda and initView both dereference
        // mCropImageView and onDestroy later unbinds this Unbinder.
        mBind = ButterKnife.bind(this);
        refreshView(15);
        mTvBaseTitle.setText("图片裁剪");
        mTvPublish.setVisibility(View.VISIBLE);
        mTvPublish.setText("使用");
        // The file name is fixed once here from the current time in milliseconds, so every press
        // of the button on this screen writes to the same path.
        String savePath = PathConfig.CATCH_PATH + System.currentTimeMillis() + ".jpeg";
        mTvPublish.setOnClickListener(v -> saveBitmapToPath(mCropImageView.getCroppedBitmap(), savePath));

        mSrcPath = getIntent().getStringExtra("path");
        // An empty or missing extra ends the screen at once and initView is never called, so no
        // image is loaded.
        if (TextUtils.isEmpty(mSrcPath)) {
            ToastUtils.showShort("图片路径有误.");
            finish();
        } else {
            initView(mSrcPath);
        }
    }


    /**
     * 直接保存图片，并删除原图
     */
    private void saveBitmapToPath(Bitmap bm, String path) {
        try {
            File f = new File(path);
            // Matters on a second press, because the path is reused.
            if (f.exists()) {
                f.delete();
            }
            FileOutputStream out = new FileOutputStream(f);
            // JPEG at quality 90 of 100, written straight into the stream.
            bm.compress(Bitmap.CompressFormat.JPEG, 90, out);
            out.flush();
            out.close();
            // The source image goes only once the crop is saved; after an IOException it stays.
            File file = new File(mSrcPath);
            if (file.exists()) file.delete();
            // The caller reads the saved file's location from the "dstPath" extra alongside
            // RESULT_OK.
            Intent i = new Intent();
            i.putExtra("dstPath", path);
            setResult(Activity.RESULT_OK, i);
            finish();
        } catch (IOException e) {
            // No result is set here, so the caller receives RESULT_CANCELED with no data.
            ToastUtils.showShort("裁剪错误,请重试");
            finish();
        }
    }


    private void initView(String path) {
        File file = new File(path);
        // Up to Android 6.0 a plain file URI is used; newer versions get a content URI from the
        // app's FileProvider, because exposing file URIs fails there.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.M) {
            mInputUri = Uri.fromFile(file);
        } else {
            mInputUri = FileProvider.getUriForFile(mActivity, ProiderUtil.getFileProviderName(mActivity), file);
        }
        // FREE mode lets the frame take any aspect ratio.
        mCropImageView.setCropMode(CropImageView.CropMode.FREE);
        mCropImageView.setBackgroundColor(0xFF1C1C1C);
        // Same dark color as the background but with alpha 0xaa, so the area outside the frame is
        // dimmed rather than hidden.
        mCropImageView.setOverlayColor(0xaa1C1C1C);
        mCropImageView.setFrameColor(getResources().getColor(R.color.titleBar));
        mCropImageView.setHandleColor(getResources().getColor(R.color.titleBar));
        mCropImageView.setGuideColor(getResources().getColor(R.color.titleBar));
        // Loading runs asynchronously; success needs no action, while an error closes the screen.
        mCropImageView.load(mInputUri)
                .execute(new LoadCallback() {
                    @Override
                    public void onSuccess() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        ToastUtils.showShort("图片加载失败.");
                        finish();
                    }
                });
    }


    @Override
    protected int setLayoutId() {
        return R.layout.activity_crop_img;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears mCropImageView after the base class teardown; mBind is set in initData, so that
        // method must have run.
        mBind.unbind();
    }
}
