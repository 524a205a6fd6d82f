/*
 * Makes Glide fetch every GlideUrl through an OkHttp client that carries HostInterceptor, so
 * images follow the same host override as the other requests; Glide's other options stay at their
 * defaults.
 */
package com.talvetor.cm_utils.core.retrofit_net;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.Registry;
import com.bumptech.glide.integration.okhttp3.OkHttpUrlLoader;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.module.GlideModule;

import java.io.InputStream;

import okhttp3.OkHttpClient;

/**
 * Glide loads its URLs through OkHttp with HostInterceptor, like Retrofit and HttpUtils (registered in the manifest).
 */
public class HostGlideModule implements GlideModule {

    @Override
    public void applyOptions(Context context, GlideBuilder builder) {
    }

    @Override
    public void registerComponents(Context context, Glide glide, Registry registry) {
        // A separate client with OkHttp's default timeouts, not the one Retrofit uses.
        OkHttpClient client = new OkHttpClient.Builder().addInterceptor(new HostInterceptor()).build();
        registry.replace(GlideUrl.class, InputStream.class, new OkHttpUrlLoader.Factory(client));
    }
}
