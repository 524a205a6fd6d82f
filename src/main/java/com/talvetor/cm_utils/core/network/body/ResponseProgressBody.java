/*
 * Counts the bytes of a download as they are read and posts the running total to the
 * DownloadResponseHandler's onProgress on the main thread. The counting source is built on the
 * first source() call and cached, so every later caller reads through the same counter.
 */
package com.talvetor.cm_utils.core.network.body;

import android.os.Handler;
import android.os.Looper;

import com.talvetor.cm_utils.core.network.response.DownloadResponseHandler;

import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.ResponseBody;
import okio.Buffer;
import okio.BufferedSource;
import okio.ForwardingSource;
import okio.Okio;

/**
 * Wraps a response body and reports the bytes read so far to the download handler (main thread),
 * at most once per percent when the length is known.
 */
public class ResponseProgressBody extends ResponseBody {

    private final Handler mMainHandler = new Handler(Looper.getMainLooper());
    private final ResponseBody mDelegate;
    private final DownloadResponseHandler mHandler;
    private BufferedSource mSource;

    public ResponseProgressBody(ResponseBody delegate, DownloadResponseHandler handler) {
        mDelegate = delegate;
        mHandler = handler;
    }

    @Override
    public MediaType contentType() {
        return mDelegate.contentType();
    }

    @Override
    public long contentLength() {
        return mDelegate.contentLength();
    }

    @Override
    public BufferedSource source() {
        if (mSource == null) {
            final long total = contentLength();
            mSource = Okio.buffer(new ForwardingSource(mDelegate.source()) {
                private long mRead;
                private long mLastPercent = -1;

                @Override
                public long read(Buffer sink, long byteCount) throws IOException {
                    long n = super.read(sink, byteCount);
                    if (n != -1) {
                        mRead += n;
                    }
                    // With a known length, reports are limited to percent changes: 1000 of 2000
                    // bytes gives 50, and further reads stay silent until the value reaches 51.
                    // With a length of 0 or -1 the raw byte count is used instead, so every read
                    // that adds bytes posts a report.
                    long percent = total > 0 ? mRead * 100 / total : mRead;
                    // The end of stream (n == -1) always posts, which gives a final report even
                    // when the percent did not change.
                    if (mHandler != null && (percent != mLastPercent || n == -1)) {
                        mLastPercent = percent;
                        final long read = mRead;
                        mMainHandler.post(() -> mHandler.onProgress(read, total));
                    }
                    return n;
                }
            });
        }
        return mSource;
    }
}
