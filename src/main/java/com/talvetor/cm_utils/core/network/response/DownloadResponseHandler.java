package com.talvetor.cm_utils.core.network.response;

import java.io.File;

/**
 * Result of HttpUtils.download: progress while the body is read, then the saved file or an error.
 */
public abstract class DownloadResponseHandler {

    /**
     * Bytes read so far; total is -1 when the server sends no length. Main thread.
     */
    public void onProgress(long currentBytes, long totalBytes) {
    }

    /**
     * The complete file, on the thread of the Handler given to DownloadCallback.
     */
    public abstract void onFinish(File downloadFile);

    public abstract void onFailure(String errorMsg);
}
