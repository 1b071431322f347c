/*
 * Lazily creates one process-wide instance bound to the application context, and reads the
 * installed package's versionName from PackageManager.
 */
package com.garviza.zidian.utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

/**
 * The installed app's version.
 */
public class VersionUtils {

    private static volatile VersionUtils sInstance;
    private final Context mContext;

    private VersionUtils(Context context) {
        // Falls back to the given context only when it has no application context.
        mContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    /**
     * Only the first call's context is used; later calls ignore the argument.
     */
    public static VersionUtils getInstance(Context context) {
        if (sInstance == null) {
            synchronized (VersionUtils.class) {
                // The second check under the lock means two racing first calls create one
                // instance; volatile makes the finished object visible to other threads.
                if (sInstance == null) {
                    sInstance = new VersionUtils(context);
                }
            }
        }
        return sInstance;
    }

    /**
     * The manifest's versionName, or "" when the package cannot be read.
     */
    public String getVersionName() {
        try {
            PackageInfo info = mContext.getPackageManager().getPackageInfo(mContext.getPackageName(), 0);
            return info.versionName != null ? info.versionName : "";
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return "";
        }
    }
}
