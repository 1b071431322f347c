/*
 * Shared network client for the main API: a lazily made singleton subclass of BaseNetworkApi. It
 * supplies the environment-chosen BaseUrl and one CommonResponseInterceptor. getService creates
 * Retrofit service proxies through that instance.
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
public class ZbbNetworkApi extends BaseNetworkApi {

    private static volatile ZbbNetworkApi sInstance = null;

    public static ZbbNetworkApi getInstance() {
        if (sInstance == null) {
            // The second null check inside the lock stops two threads that both saw null from each
            // making an instance.
            synchronized (ZbbNetworkApi.class) {
                if (sInstance == null) {
                    sInstance = new ZbbNetworkApi();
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
    protected String getBaseUrl() {
        // BaseUrl was fixed when UrlContents loaded, so it reflects the environment at that
        // moment.
        return UrlContents.BaseUrl;
    }
    @Override
    protected List<Interceptor> getInterceptor() {
        List<Interceptor> list = new ArrayList<>();
        list.add(new CommonResponseInterceptor());
        return list;
    }
}
