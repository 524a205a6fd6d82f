/*
 * Drives an app update. checkcode compares a server version code with the installed one, and
 * checkUpdate shows the prompt. Confirming the prompt runs downloadApk, which saves the apk to
 * PathConfig.CATCH_PATH behind a progress dialog and then hands it to the system installer. The
 * same context is held by the download callbacks and is later used to start the installer.
 */
package com.talvetor.cm_utils.core.network.update;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.support.v4.content.FileProvider;

import com.talvetor.cm_utils.constant.PathConfig;
import com.talvetor.cm_utils.core.network.HttpUtils;
import com.talvetor.cm_utils.core.network.response.DownloadResponseHandler;
import com.talvetor.cm_utils.core.widget.views.UpdateDialogView;
import com.talvetor.cm_utils.utils.ProiderUtil;
import com.talvetor.cm_utils.utils.ToastUtils;

import java.io.File;

/**
 * App update: compare the server's versionCode, prompt, download the apk with progress, install.
 */
public class CheckUpdateUtils {

    private static final String APK_NAME = "update.apk";

    /**
     * True when the server's version code is newer than the installed one.
     */
    public static boolean checkcode(Context context, String serverVersionCode) {
        try {
            // A null code or non-numeric text such as "12a" lands in the catch and gives false, as
            // does a missing package; "12" against an installed 11 gives true, and equal codes
            // give false.
            int server = Integer.parseInt(serverVersionCode.trim());
            int local = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
            return server > local;
        } catch (NumberFormatException | NullPointerException | PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * Shows the update prompt with message; confirming downloads apkUrl and starts the installer.
     * flag "1" (from the start-up and login checks) keeps the prompt from closing by back key or
     * outside touch; it still has its cancel button. context must be an Activity.
     */
    public static void checkUpdate(Context context, int versionCode, String apkUrl, String flag, String message) {
        // Only the exact string "1" makes the prompt non-cancelable; null or any other value
        // leaves it cancelable.
        boolean cancelable = !"1".equals(flag);
        UpdateDialogView dialog = new UpdateDialogView.DialogBuilder(context)
                .setUpdateContent(message)
                .setIscancelable(cancelable)
                .setIsBackCancelable(cancelable)
                .build();
        dialog.addOnChoseListener(() -> downloadApk(context, apkUrl));
        dialog.show();
    }

    private static void downloadApk(Context context, String apkUrl) {
        ProgressDialog progressDialog = new ProgressDialog(context);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        progressDialog.setMessage("正在下载新版本...");
        progressDialog.setMax(100);
        // Not cancelable, so the dialog stays up until onFinish or onFailure dismisses it.
        progressDialog.setCancelable(false);
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.show();
        HttpUtils.getInstance().download(context, apkUrl, PathConfig.CATCH_PATH, APK_NAME, new DownloadResponseHandler() {
            @Override
            public void onProgress(long currentBytes, long totalBytes) {
                // Skips unknown lengths (-1) and avoids division by zero; 3,000,000 of 12,000,000
                // bytes gives 25. The product is computed in long before the cast, so large files
                // do not overflow.
                if (totalBytes > 0) {
                    progressDialog.setProgress((int) (currentBytes * 100 / totalBytes));
                }
            }

            @Override
            public void onFinish(File downloadFile) {
                progressDialog.dismiss();
                install(context, downloadFile);
            }

            @Override
            public void onFailure(String errorMsg) {
                progressDialog.dismiss();
                ToastUtils.showShort("下载失败,请稍后重试.");
            }
        });
    }

    private static void install(Context context, File apk) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        Uri uri;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            uri = FileProvider.getUriForFile(context, ProiderUtil.getFileProviderName(context), apk);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        } else {
            uri = Uri.fromFile(apk);
        }
        intent.setDataAndType(uri, "application/vnd.android.package-archive");
        // Lets the installer start even when context is not an Activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
