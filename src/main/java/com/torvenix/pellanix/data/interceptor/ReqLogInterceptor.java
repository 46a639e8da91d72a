package com.torvenix.pellanix.data.interceptor;

import com.torvenix.downframework.util.LogUtil;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Logs the method and URL of every request and hands the request on unchanged.
 */
public class ReqLogInterceptor implements Interceptor {
    private static final String TAG = "ReqLogInterceptor";

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        LogUtil.logDebug(TAG, "发送请求 " + request.method() + " " + request.url());
        return chain.proceed(request);
    }
}
