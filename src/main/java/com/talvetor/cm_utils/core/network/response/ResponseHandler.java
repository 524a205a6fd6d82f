package com.talvetor.cm_utils.core.network.response;

/**
 * Result of an HttpUtils get/post/upload, delivered on the main thread. Uploads also report the
 * bytes sent so far through onProgress.
 */
public abstract class ResponseHandler {

    /**
     * A 2xx reply with its body text.
     */
    public abstract void onSuccess(int statusCode, String response);

    /**
     * A non-2xx reply (with its body text) or a network failure (status 0, the error text).
     */
    public abstract void onFailure(int statusCode, String errorMsg);

    /**
     * Upload progress; total is -1 when unknown.
     */
    public void onProgress(long currentBytes, long totalBytes) {
    }
}
