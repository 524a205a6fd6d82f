// Stand-in for SimpleCropView's LoadCallback (com.isseiaoki:simplecropview), which no registry here serves: the outcome of loading an image, on the main thread.
package com.isseiaoki.simplecropview.callback;

public interface LoadCallback {
    void onSuccess();

    void onError(Throwable e);
}
