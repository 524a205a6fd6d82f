/*
 * Counts the bytes of an upload as the wrapped body writes them and posts each running total to
 * the ResponseHandler's onProgress on the main thread. Content type and length come straight from
 * the delegate, and writeTo sends the delegate's output through a counting sink.
 */
package com.talvetor.cm_utils.core.network.body;

import android.os.Handler;
import android.os.Looper;

import com.talvetor.cm_utils.core.network.response.ResponseHandler;

import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okio.Buffer;
import okio.BufferedSink;
import okio.ForwardingSink;
import okio.Okio;

/**
 * Wraps a request body and reports the bytes written so far to the handler's onProgress (main
 * thread).
 */
public class ProgressRequestBody extends RequestBody {

    private final Handler mMainHandler = new Handler(Looper.getMainLooper());
    private final RequestBody mDelegate;
    private final ResponseHandler mHandler;

    public ProgressRequestBody(RequestBody delegate, ResponseHandler handler) {
        mDelegate = delegate;
        mHandler = handler;
    }

    @Override
    public MediaType contentType() {
        return mDelegate.contentType();
    }

    @Override
    public long contentLength() throws IOException {
        return mDelegate.contentLength();
    }

    @Override
    public void writeTo(BufferedSink sink) throws IOException {
        // Read once per writeTo call and passed on unchanged, including -1 when the delegate does
        // not know its length.
        final long total = contentLength();
        BufferedSink counting = Okio.buffer(new ForwardingSink(sink) {
            private long mWritten;

            @Override
            public void write(Buffer source, long byteCount) throws IOException {
                super.write(source, byteCount);
                mWritten += byteCount;
                // Copied into a final local because the post runs later while mWritten keeps
                // growing, so each report carries the total at the moment of that write.
                final long written = mWritten;
                if (mHandler != null) {
                    mMainHandler.post(() -> mHandler.onProgress(written, total));
                }
            }
        });
        mDelegate.writeTo(counting);
        // Pushes the buffered tail into the real sink; without it the last bytes, and their
        // progress report, would never be written.
        counting.flush();
    }
}
