package com.garviza.zidian.base.net.intercepter;

import com.garviza.zidian.utils.NetUtils;

import java.io.IOException;

import okhttp3.CacheControl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Application interceptor: without a network the request is answered from the cache only.
 */
public class OfflineCacheInterceptor implements Interceptor {

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        if (!NetUtils.isConnected()) {
            // 离线时只读缓存(only-if-cached, max-stale)
            request = request.newBuilder()
                    .cacheControl(CacheControl.FORCE_CACHE)
                    .build();
        }
        // Offline with nothing cached, OkHttp answers 504 instead of throwing, so callers get an
        // unsuccessful response.
        return chain.proceed(request);
    }
}
