package com.talvetor.cm_utils.core.retrofit_net;

import java.io.IOException;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * When the system property "server.host" is set (e.g. 127.0.0.1), every request goes to that host
 * instead; scheme, port, path and query are kept. Unset, requests pass unchanged.
 */
public class HostInterceptor implements Interceptor {

    public static final String PROPERTY = "server.host";

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        String host = System.getProperty(PROPERTY);
        if (host == null || host.isEmpty()) {
            return chain.proceed(request);
        }
        HttpUrl url = request.url().newBuilder().host(host).build();
        return chain.proceed(request.newBuilder().url(url).build());
    }
}
