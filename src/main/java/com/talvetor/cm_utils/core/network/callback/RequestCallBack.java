/*
 * Turns each OkHttp reply into one onSuccess or onFailure call on the main thread. The body is
 * read to a string here, on OkHttp's thread, and closed before the result is posted.
 */
package com.talvetor.cm_utils.core.network.callback;

import android.os.Handler;
import android.os.Looper;

import com.talvetor.cm_utils.core.network.response.ResponseHandler;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Reads the reply on OkHttp's thread and hands the outcome to the handler on the main thread.
 */
public class RequestCallBack implements Callback {

    private final Handler mMainHandler = new Handler(Looper.getMainLooper());
    private final ResponseHandler mHandler;

    public RequestCallBack(ResponseHandler handler) {
        mHandler = handler;
    }

    @Override
    public void onFailure(Call call, IOException e) {
        String msg = e.toString();
        mMainHandler.post(() -> {
            if (mHandler != null) {
                // Status 0 marks a failure that has no HTTP reply.
                mHandler.onFailure(0, msg);
            }
        });
    }

    @Override
    public void onResponse(Call call, Response response) throws IOException {
        int code = response.code();
        String body;
        try (ResponseBody responseBody = response.body()) {
            // A missing body becomes an empty string; an error while reading goes to onFailure as
            // status 0, so the HTTP code is lost.
            body = responseBody == null ? "" : responseBody.string();
        } catch (IOException e) {
            onFailure(call, e);
            return;
        }
        // isSuccessful means a 2xx code; other codes still pass their body text to onFailure.
        boolean ok = response.isSuccessful();
        mMainHandler.post(() -> {
            if (mHandler == null) {
                return;
            }
            if (ok) {
                mHandler.onSuccess(code, body);
            } else {
                mHandler.onFailure(code, body);
            }
        });
    }
}
