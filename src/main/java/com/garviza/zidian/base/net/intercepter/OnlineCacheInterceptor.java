package com.garviza.zidian.base.net.intercepter;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Response;

/**
 * Network interceptor: lets a fresh answer be stored for a short while.
 * (OkHttp caches GET answers only, so the POST calls pass through uncached.)
 */
public class OnlineCacheInterceptor implements Interceptor {

    // 在线缓存有效时间(秒)
    private static final int MAX_AGE = 60;

    @Override
    public Response intercept(Chain chain) throws IOException {
        Response response = chain.proceed(chain.request());
        return response.newBuilder()
                .removeHeader("Pragma")
                .header("Cache-Control", "public, max-age=" + MAX_AGE)
                .build();
    }
}
