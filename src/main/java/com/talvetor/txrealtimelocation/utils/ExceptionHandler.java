/*
 * Maps a failed request's Throwable to a toast. An HttpException is read for its error body, whose
 * msg takes priority over a generic status text. Other exceptions are matched by type in describe.
 * handleExceptionWithLogin does the same and also returns the body's code for the caller to branch
 * on. readErrorBody and getString return null instead of throwing, so a bad body only falls back
 * to the generic text.
 */
package com.talvetor.txrealtimelocation.utils;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;
import com.talvetor.cm_utils.utils.ToastUtils;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import okhttp3.ResponseBody;
import retrofit2.HttpException;

/**
 * Turns a failed request into a toast. A non-2xx reply may carry the error envelope
 * {"code":..,"msg":..} (the fields of beans/ResBean) in its body.
 */
public class ExceptionHandler {

    public static void handleException(Throwable e) {
        if (e instanceof HttpException) {
            JsonObject error = readErrorBody((HttpException) e);
            // A missing, non-primitive or empty msg falls back to the status text; for example,
            // status 500 puts 500 inside the parentheses.
            String msg = error == null ? null : getString(error, "msg");
            ToastUtils.showShort(msg != null && !msg.isEmpty() ? msg : "服务器异常(" + ((HttpException) e).code() + "),请稍后重试");
        } else {
            ToastUtils.showShort(describe(e));
        }
    }

    /**
     * Shows the reason and returns the business code of the error body, or -1 when there is none.
     */
    public static int handleExceptionWithLogin(Throwable e) {
        if (e instanceof HttpException) {
            JsonObject error = readErrorBody((HttpException) e);
            // Without a code field the whole body is ignored, even if it carries a msg.
            if (error != null && error.has("code")) {
                String msg = getString(error, "msg");
                ToastUtils.showShort(msg != null && !msg.isEmpty() ? msg : "登录失败,请稍后重试.");
                try {
                    return error.get("code").getAsInt();
                } catch (RuntimeException ex) {
                    return -1;
                }
            }
            ToastUtils.showShort("服务器异常(" + ((HttpException) e).code() + "),请稍后重试");
            return -1;
        }
        ToastUtils.showShort(describe(e));
        return -1;
    }

    /**
     * Any type not listed here, including other IOExceptions, gets the generic retry text.
     */
    private static String describe(Throwable e) {
        if (e instanceof SocketTimeoutException) {
            return "网络连接超时,请稍后重试";
        } else if (e instanceof ConnectException || e instanceof UnknownHostException) {
            return "网络连接失败,请检查网络";
        } else if (e instanceof JsonParseException) {
            return "数据解析错误";
        }
        return "请求失败,请稍后重试";
    }

    private static JsonObject readErrorBody(HttpException e) {
        try {
            // A ResponseBody can be read only once, so the parsed object is passed on rather than
            // read again.
            ResponseBody body = e.response() == null ? null : e.response().errorBody();
            if (body == null) {
                return null;
            }
            JsonElement json = JsonParser.parseString(body.string());
            // A body that parses to an array or a primitive is treated as having no envelope.
            return json.isJsonObject() ? json.getAsJsonObject() : null;
        } catch (Exception ex) {
            // Read errors and JSON syntax errors, such as an HTML error page, also yield null.
            return null;
        }
    }

    private static String getString(JsonObject json, String name) {
        JsonElement value = json.get(name);
        return value != null && value.isJsonPrimitive() ? value.getAsString() : null;
    }
}
