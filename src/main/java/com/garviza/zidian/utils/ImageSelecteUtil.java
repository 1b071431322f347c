package com.garviza.zidian.utils;

import android.content.Context;

import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

/**
 * Compresses a picked picture before it is uploaded.
 */
public final class ImageSelecteUtil {
    /** Pictures up to this many kilobytes are uploaded as they are. */
    private static final int IGNORE_KB = 100;

    private ImageSelecteUtil() {
    }

    /**
     * Compresses the picture at path into a new file in the app's cache dir; the listener hears
     * on the main thread.
     */
    public static void useLuBanCompress(Context context, String path, OnCompressListener listener) {
        // Compression runs off the main thread; files of 100 KB or less are not compressed and
        // reach the listener as the original file.
        Luban.with(context)
                .load(path)
                .ignoreBy(IGNORE_KB)
                .setTargetDir(context.getCacheDir().getAbsolutePath())
                .setCompressListener(listener)
                .launch();
    }
}
