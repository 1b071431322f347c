/*
 * Builds Retrofit instances for subclasses, which supply a base URL and extra OkHttp interceptors,
 * and keeps them in a static map. getRetrofit first stores the app's external "net_cache"
 * directory in the static netCachePath. It then returns the cached Retrofit for the key base URL
 * plus service class name, or on a miss builds one with Gson conversion and RxJava2 call adapters.
 * Each instance builds its OkHttp client lazily, and that client reads netCachePath for its disk
 * cache, so getRetrofit has to run before getOkHttpClient.
 */
package com.garviza.zidian.base.presenter;

import com.google.gson.GsonBuilder;
import com.garviza.zidian.base.LangYuApplication;
import com.garviza.zidian.base.net.intercepter.OfflineCacheInterceptor;
import com.garviza.zidian.base.net.intercepter.OnlineCacheInterceptor;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.Cache;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public abstract class BaseNetworkApi {
    /**
     * Static and rewritten on every getRetrofit call; the client reads it only once, when it is
     * first built.
     */
    public static String netCachePath;
    private String mBaseUrl;

    //缓存retrofit
    private static HashMap<String, Retrofit> retrofitHashMap = new HashMap<>();

    /**
     * getBaseUrl runs inside this constructor, before a subclass's own field initializers, so an
     * implementation must not rely on subclass fields.
     */
    public BaseNetworkApi() {
        mBaseUrl = getBaseUrl();
    }

   //abstract  子类去实现BaseUrl
    protected abstract String getBaseUrl();

    /**
     * Extra application interceptors for this API; must not return null, since getOkHttpClient
     * calls isEmpty on the result.
     */
    protected abstract List<Interceptor> getInterceptor();

    /**
     * The service class serves only as part of the cache key; the same Retrofit can create any
     * interface.
     */
    protected Retrofit getRetrofit(Class service) {
        // 指定缓存路径
        netCachePath = LangYuApplication.getInstance().getExternalFilesDir("net_cache").getAbsolutePath();

        // The map is static and shared by every subclass and instance, so a second instance with
        // the same base URL and service gets the first one's Retrofit, including its client and
        // interceptors.
        if (retrofitHashMap.get(mBaseUrl + service.getName()) != null)
            return retrofitHashMap.get(mBaseUrl + service.getName());

        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(mBaseUrl)
                .client(getOkHttpClient())
                .addConverterFactory(GsonConverterFactory.create(new GsonBuilder()
                        .create()))
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();

        retrofitHashMap.put(mBaseUrl + service.getName(), retrofit);

        return retrofit;
    }

    /**
     * Per instance, unlike the Retrofit map; built on first use and then reused for every Retrofit
     * this instance creates.
     */
    private OkHttpClient mOkHttpClient;

    private OkHttpClient getOkHttpClient() {
        // Builds the client once: a 500 * 1024 * 1024 = 524,288,000 byte disk cache in
        // netCachePath, a 30 s connect timeout and 20 s read and write timeouts.
        // OnlineCacheInterceptor is a network interceptor and OfflineCacheInterceptor an
        // application interceptor, added ahead of the subclass interceptors.
        if (mOkHttpClient == null) {
            // 缓存大小500Mb

            OkHttpClient.Builder builder = new OkHttpClient.Builder()
                    .addNetworkInterceptor(new OnlineCacheInterceptor())
                    .addInterceptor(new OfflineCacheInterceptor())
                    .cache(new Cache(new File(netCachePath), 500 * 1024 * 1024))
                    .connectTimeout(30, TimeUnit.SECONDS)
                    .readTimeout(20, TimeUnit.SECONDS)
                    .writeTimeout(20, TimeUnit.SECONDS)
                    .retryOnConnectionFailure(true);
                // getInterceptor is called twice and the loop walks the second result, so an
                // implementation should return the same list each time; an empty list adds
                // nothing.
                if (!getInterceptor().isEmpty()) {
                    for (Interceptor interceptor : getInterceptor()) {
                        builder.addInterceptor(interceptor);
                    }
                }
            mOkHttpClient = builder.build();
        }

        return mOkHttpClient;
    }
}
