/*
 * Shared network client for the font library host: a lazily made singleton subclass of
 * BaseNetworkApi. It supplies the library base URL and one CommonResponseInterceptor. getService
 * builds Retrofit service proxies from the shared instance.
 */
package com.garviza.zidian.base.net;

import com.garviza.zidian.base.net.intercepter.CommonResponseInterceptor;
import com.garviza.zidian.base.presenter.BaseNetworkApi;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Interceptor;

/**
 * 网络请求
 */
public class ZbbFontLibNetworkApi extends BaseNetworkApi {

    private static volatile ZbbFontLibNetworkApi sInstance = null;

    public static ZbbFontLibNetworkApi getInstance() {
        // Double-checked locking; the volatile field lets other threads see the instance only once
        // it is fully built.
        if (sInstance == null) {
            synchronized (ZbbFontLibNetworkApi.class) {
                if (sInstance == null) {
                    sInstance = new ZbbFontLibNetworkApi();
                }
            }
        }
        return sInstance;

    }

    /**
     * 获得service接口
     */
    public static <T> T getService(Class<T> service) {
        return getInstance().getRetrofit(service).create(service);
    }

    @Override
    protected List<Interceptor> getInterceptor() {
        // A new list is built on each call, so callers cannot change a shared one.
        List<Interceptor> list = new ArrayList<>();
        list.add(new CommonResponseInterceptor());
        return list;
    }

    @Override
    protected String getBaseUrl() {
        return UrlContents.FontLibUrl;
    }
}
