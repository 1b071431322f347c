/*
 * Reports whether the device has a connected network, using the application's ConnectivityManager;
 * OfflineCacheInterceptor reads it to switch requests to cache-only.
 */
package com.garviza.zidian.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.garviza.zidian.base.LangYuApplication;

/**
 * Network state.
 */
public class NetUtils {

    /**
     * True when there is an active, connected network.
     */
    public static boolean isConnected() {
        // Needs LangYuApplication.onCreate to have run, since getInstance returns null before
        // that.
        ConnectivityManager manager = (ConnectivityManager) LangYuApplication.getInstance()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        if (manager == null) {
            return false;
        }
        NetworkInfo info = manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }
}
