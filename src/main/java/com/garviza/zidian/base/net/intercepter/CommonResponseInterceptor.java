/*
 * Times each call through the OkHttp chain, logs its method, URL, status code and elapsed
 * milliseconds, and returns the response untouched.
 */
package com.garviza.zidian.base.net.intercepter;

import com.garviza.zidian.utils.LogUtils;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Common pass over every response: logs the call and hands the response on unchanged.
 */
public class CommonResponseInterceptor implements Interceptor {

    private static final String TAG = "CommonResponse";

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        // The clock starts before proceed, so the time covers later interceptors and the network.
        long start = System.currentTimeMillis();
        // If proceed throws, the exception passes up unlogged.
        Response response = chain.proceed(request);
        LogUtils.d(TAG, request.method() + " " + request.url() + " -> " + response.code()
                + " (" + (System.currentTimeMillis() - start) + "ms)");
        return response;
    }
}
