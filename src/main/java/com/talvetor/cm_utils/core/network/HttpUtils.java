/*
 * Wraps one shared OkHttp client in a lazily created singleton and offers asynchronous GET, form
 * POST, JSON POST, multipart upload and file download, plus one blocking form POST. Form posts and
 * uploads first write four app description fields into the caller's parameter map, then build the
 * body. Downloads are enqueued with a DownloadCallback; the other asynchronous requests are
 * enqueued with a RequestCallBack. Either callback wraps the caller's handler. When a Context is
 * given it becomes the request tag, which is how cancel(Context) later finds that context's calls.
 * Upload and download wrap their bodies in ProgressRequestBody and ResponseProgressBody, each
 * given the handler.
 */
package com.talvetor.cm_utils.core.network;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Handler;

import com.talvetor.cm_utils.core.network.body.ProgressRequestBody;
import com.talvetor.cm_utils.core.network.body.ResponseProgressBody;
import com.talvetor.cm_utils.core.network.callback.DownloadCallback;
import com.talvetor.cm_utils.core.network.callback.RequestCallBack;
import com.talvetor.cm_utils.core.network.response.DownloadResponseHandler;
import com.talvetor.cm_utils.core.network.response.ResponseHandler;
import com.talvetor.cm_utils.core.retrofit_net.HostInterceptor;
import com.talvetor.cm_utils.utils.Utils;

import java.io.File;
import java.io.IOException;
import java.net.FileNameMap;
import java.net.URLConnection;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.FormBody;
import okhttp3.Headers;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONObject;

public class HttpUtils {

    private String TAG = "HttpUtils";
    /**
     * Shared by every request method; download derives a client from it with newBuilder, which
     * keeps the same dispatcher, so both cancel methods also reach download calls.
     */
    private OkHttpClient client;
    private static HttpUtils instance;

    private HttpUtils() {
        // HostInterceptor runs on every request sent through this client; a connect may take up to
        // 60 seconds and each read up to 40.
        client = new OkHttpClient.Builder()
                .addInterceptor(new HostInterceptor())
                .connectTimeout(60, TimeUnit.SECONDS)
                .readTimeout(40, TimeUnit.SECONDS)
                .build();
    }

    private static synchronized void syncInit() {
        // Checked again under the class lock, so two threads racing past the unlocked check in
        // getInstance still create only one instance.
        if (instance == null) {
            instance = new HttpUtils();
        }
    }

    public static HttpUtils getInstance() {
        // Fast path that skips the lock once the instance exists.
        if (instance == null) {
            syncInit();
        }
        return instance;
    }

    /**
     * get请求
     * 1.带参数，传参数
     * 2.返回String通过Json解析
     *
     * @param url
     * @param params
     * @param handler
     */
    public void get(String url, Map<String, String> params, final ResponseHandler handler) {
        get(null, url, params, handler);
    }

    public void get(Context context, String url, Map<String, String> params, final ResponseHandler handler) {
        if (params != null && params.size() > 0) {
            // i marks the first entry, which gets ? while later ones get &, so {a=1, b=2} turns
            // url into url?a=1&b=2 in the map's iteration order; keys and values are appended as
            // given.
            int i = 0;
            for (Map.Entry<String, String> entry : params.entrySet()) {
                if (i++ == 0) {
                    url += "?" + entry.getKey() + "=" + entry.getValue();
                } else {
                    url += "&" + entry.getKey() + "=" + entry.getValue();
                }
            }
        }
        Request request;
        // A null context leaves the request untagged, so only the no-argument cancel can stop it.
        if (context == null) {
            request = new Request.Builder().url(url).build();
        } else {
            request = new Request.Builder().url(url).tag(context).build();
        }
        client.newCall(request).enqueue(new RequestCallBack(handler));
    }

    public void post(String url, Map<String, String> params, final ResponseHandler handler) {
        // Passes the context from Utils.getApp(), so the form gets the app info fields and the
        // request is tagged with that context.
        post(Utils.getApp(), url, params, handler);
    }

    public void postJson(Context context, String url, Map<String, String> params, final ResponseHandler handler) {
        // The whole map becomes one JSON object of string values, e.g. {id=7} is sent as
        // {"id":"7"}; unlike post, no app info fields are added.
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                new JSONObject(params).toString());
        Request request;
        if (context == null) {
            request = new Request.Builder().url(url).post(requestBody).build();
        } else {
            request = new Request.Builder().url(url).post(requestBody).tag(context).build();
        }
        client.newCall(request).enqueue(new RequestCallBack(handler));
    }

    public void post(Context context, String url, Map<String, String> params, final ResponseHandler handler) {
        // Runs first and writes into the caller's own map, so the four app fields go into the form
        // and remain in that map afterwards; context and params must be non-null here.
        getSystemInfo(context, params);
        FormBody.Builder builder = new FormBody.Builder();
        if (params != null && params.size() > 0) {
            for (Map.Entry<String, String> entry : params.entrySet()) {
                builder.add(entry.getKey(), entry.getValue());
            }
        }
        Request request;
        if (context == null) {
            request = new Request.Builder().url(url).post(builder.build()).build();
        } else {
            request = new Request.Builder().url(url).post(builder.build()).tag(context).build();
        }
        client.newCall(request).enqueue(new RequestCallBack(handler));
    }

    /**
     * Adds strSysName, strAppName, strAppVersion and strAppBuild, replacing any entries with those
     * names; strAppBuild is the version code as text, e.g. 12 becomes "12".
     */
    private void getSystemInfo(Context context, Map<String, String> params) {
        PackageManager packageManager = null;
        ApplicationInfo applicationInfo = null;
        PackageInfo packageInfo = null;
        try {
            packageManager = context.getApplicationContext().getPackageManager();
            applicationInfo = packageManager.getApplicationInfo(context.getPackageName(), 0);
            packageInfo = packageManager.getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
        }
        String appName = (String) packageManager.getApplicationLabel(applicationInfo);
        params.put("strSysName", "Android");
        params.put("strAppName", appName == null ? "" : appName);
        params.put("strAppVersion", packageInfo.versionName == null ? "" : packageInfo.versionName);
        params.put("strAppBuild", "" + packageInfo.versionCode);
    }


    /**
     * Blocking form POST: it runs on the calling thread, so it cannot be used on Android's main
     * thread. It returns the raw Response, which the caller must close, and network failures
     * surface as IOException.
     */
    public Response postExecute(Context context, String url, Map<String, String> params) throws IOException {
        getSystemInfo(context, params);
        FormBody.Builder builder = new FormBody.Builder();
        if (params != null && params.size() > 0) {
            for (Map.Entry<String, String> entry : params.entrySet()) {
                builder.add(entry.getKey(), entry.getValue());
            }
        }
        Request request;
        if (context == null) {
            request = new Request.Builder().url(url).post(builder.build()).build();
        } else {
            request = new Request.Builder().url(url).post(builder.build()).tag(context).build();
        }
        return client.newCall(request).execute();
    }


    public void upload(String url, Map<String, String> params, Map<String, File> files, final ResponseHandler handler) {
        // Uses the same Utils.getApp() context default as post(url, params, handler).
        upload(Utils.getApp(), url, params, files, handler);
    }

    /**
     * 文件上传
     *
     * @param url     上传地址
     * @param files   文件
     * @param handler 处理者
     */
    public void upload(Context context, String url, Map<String, File> files, final ResponseHandler handler) {
        // Passes null params; the full upload replaces them with a new map so the app fields can
        // still be added.
        upload(context, url, null, files, handler);
    }

    /**
     * 文件上传
     *
     * @param url     上传地址
     * @param params  参数
     * @param files   文件
     * @param handler 处理者
     */
    public void upload(Context context, String url, Map<String, String> params, Map<String, File> files, final ResponseHandler handler) {
        // A new map is needed because getSystemInfo writes into it.
        if (params == null) {
            params = new HashMap<>();
        }
        getSystemInfo(context, params);
        MultipartBody.Builder builder = new MultipartBody.Builder()
                .setType(MultipartBody.FORM);
        if (params != null && !params.isEmpty()) {
            for (String key : params.keySet()) {
                // Each text field becomes its own form-data part named by its key, with no content
                // type on its body.
                builder.addPart(
                        Headers.of("Content-Disposition", "form-data; name=\"" + key + "\""),
                        RequestBody.create(null, params.get(key)));
            }
        }
        if (files != null && !files.isEmpty()) {
            for (String key : files.keySet()) {
                // The file is used directly, so each value in files must be non-null; the part's
                // filename is the file's own name.
                File file = files.get(key);
                String fileName = file.getName();
                RequestBody fileBody = RequestBody.create(MediaType.parse(guessMimeType(fileName)), file);
                builder.addPart(
                        Headers.of("Content-Disposition", "form-data; name=\"" + key + "\"; filename=\"" + fileName + "\""),
                        fileBody);
            }
        }

        Request request;
        if (context == null) {
            // The finished multipart body is wrapped in ProgressRequestBody with the same handler
            // that RequestCallBack receives.
            request = new Request.Builder().url(url).post(new ProgressRequestBody(builder.build(), handler)).build();
        } else {
            request = new Request.Builder().url(url).post(new ProgressRequestBody(builder.build(), handler)).tag(context).build();
        }
        client.newCall(request).enqueue(new RequestCallBack(handler));
    }

    /**
     * 文件下载
     *
     * @param url      下载地址
     * @param destDir  文件存放目录
     * @param fileName 文件名
     * @param handler  处理者
     */
    public void download(final String url, final String destDir, String fileName, final DownloadResponseHandler handler) {
        download(null, url, destDir, fileName, handler);
    }

    /**
     * 文件下载
     *
     * @param url                     下载地址
     * @param destDir                 文件存放目录
     * @param fileName                文件名
     * @param downloadResponseHandler 处理者
     */
    public void download(Context context, final String url, final String destDir, final String fileName, final DownloadResponseHandler downloadResponseHandler) {
        // Each download builds its own derived client, so the progress interceptor, which captures
        // this call's handler, affects no other request.
        Request request;
        if (context == null) {
            request = new Request.Builder().url(url).build();
        } else {
            request = new Request.Builder().url(url).tag(context).build();
        }
        //定义的匿名内部类，addNetworkInterceptor() 是加入一个 interceptor。这样的目的是获取到具体的流
        Call call = client.newBuilder().addNetworkInterceptor(new Interceptor() {
            @Override
            public Response intercept(Chain chain) throws IOException {
                //首先拿到response对象，再包装其body以回调下载进度
                Response response = chain.proceed(chain.request());
                // The wrapped body replaces the original in the returned response, so
                // DownloadCallback reads the bytes through ResponseProgressBody.
                return response.newBuilder().body(new ResponseProgressBody(response.body(), downloadResponseHandler)).build();
            }
        }).build().newCall(request);
        // new Handler() binds to the Looper of the calling thread, so download must be called on a
        // thread that has one, such as the main thread.
        call.enqueue(new DownloadCallback(new Handler(), downloadResponseHandler, destDir, fileName));
    }

    /**
     * 取消特定的请求
     *
     * @param context
     */
    public void cancel(Context context) {
        // Cancels both waiting and in-flight calls whose tag equals this context; context must be
        // non-null, and untagged calls never match.
        if (client != null) {
            for (Call call : client.dispatcher().queuedCalls()) {
                if (context.equals(call.request().tag())) {
                    call.cancel();
                }
            }
            for (Call call : client.dispatcher().runningCalls()) {
                if (context.equals(call.request().tag())) {
                    call.cancel();
                }
            }
        }
    }

    /**
     * 取消所有的请求
     */
    public void cancel() {
        // Stops every queued and running call on the shared dispatcher whatever its tag, downloads
        // included.
        for (Call call : client.dispatcher().queuedCalls()) {
            call.cancel();
        }
        for (Call call : client.dispatcher().runningCalls()) {
            call.cancel();
        }
    }

    private String guessMimeType(String fileName) {
        FileNameMap fileNameMap = URLConnection.getFileNameMap();
        String contentTypeFor = fileNameMap.getContentTypeFor(fileName);
        // A name with no extension the platform map knows falls back to generic binary.
        if (contentTypeFor == null) {
            contentTypeFor = "application/octet-stream";
        }
        return contentTypeFor;
    }

}
