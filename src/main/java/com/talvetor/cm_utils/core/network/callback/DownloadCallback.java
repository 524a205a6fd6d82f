/*
 * Receives an OkHttp reply on OkHttp's thread, copies a successful body into destDir/fileName, and
 * reports the result through the given Handler. A non-2xx status, a missing body, a network error
 * or an I/O error while writing all end in onFailure with a text message. Only a complete copy
 * ends in onFinish.
 */
package com.talvetor.cm_utils.core.network.callback;

import android.os.Handler;

import com.talvetor.cm_utils.core.network.response.DownloadResponseHandler;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Saves the reply body to destDir/fileName on OkHttp's thread, then reports the file (or the
 * error) through the given Handler's thread.
 */
public class DownloadCallback implements Callback {

    private final Handler mHandler;
    private final DownloadResponseHandler mDownloadHandler;
    private final String mDestDir;
    private final String mFileName;

    public DownloadCallback(Handler handler, DownloadResponseHandler downloadHandler, String destDir, String fileName) {
        mHandler = handler;
        mDownloadHandler = downloadHandler;
        mDestDir = destDir;
        mFileName = fileName;
    }

    @Override
    public void onFailure(Call call, IOException e) {
        fail(e.toString());
    }

    @Override
    public void onResponse(Call call, Response response) {
        // try-with-resources closes the body on every path, including the early failure return.
        try (ResponseBody body = response.body()) {
            if (!response.isSuccessful() || body == null) {
                fail("下载失败: HTTP " + response.code());
                return;
            }
            // The directory is created on demand together with any missing parents; an existing
            // file of the same name is overwritten by the FileOutputStream.
            File dir = new File(mDestDir);
            if (!dir.exists()) {
                dir.mkdirs();
            }
            File file = new File(dir, mFileName);
            try (InputStream is = body.byteStream(); OutputStream os = new FileOutputStream(file)) {
                byte[] buf = new byte[8192];
                int len;
                while ((len = is.read(buf)) != -1) {
                    os.write(buf, 0, len);
                }
                os.flush();
            }
            // Posted only after both streams are closed, so the handler receives a fully written
            // file.
            mHandler.post(() -> {
                if (mDownloadHandler != null) {
                    mDownloadHandler.onFinish(file);
                }
            });
        } catch (IOException e) {
            fail(e.toString());
        }
    }

    private void fail(String msg) {
        mHandler.post(() -> {
            if (mDownloadHandler != null) {
                mDownloadHandler.onFailure(msg);
            }
        });
    }
}
