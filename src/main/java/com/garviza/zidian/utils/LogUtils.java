/*
 * Thin wrappers over android.util.Log for five levels, each in three forms: an explicit tag, a tag
 * taken from the caller object's simple class name, or a fixed level label as the tag. One static
 * switch, set through isEnableDebug, silences all of them at once. It starts as true, so logging
 * is on until a caller turns it off. logE stands apart: it ignores that switch and splits long
 * messages into several error entries.
 */
package com.garviza.zidian.utils;

public class LogUtils {

    /**
     * Shared by every wrapper; it is static, so one call to isEnableDebug affects the whole
     * process.
     */
    private static boolean isDebug = true;

    /**
     * 是否调试
     */
    public static void isEnableDebug(boolean debug) {
        isDebug = debug;
    }

    public static void i(String TAG, String Msg) {
        if (isDebug) {
            // A null message is replaced with "" so Log never receives null; the same check
            // repeats in every wrapper.
            if (Msg == null) {
                Msg = "";
            }
            android.util.Log.i(TAG, Msg);
        }
    }
    public static void i(Object object, String Msg) {
        if (isDebug) {
            if (Msg == null) {
                Msg = "";
            }
            // The tag is the runtime class of object, so object must not be null. An anonymous
            // class yields an empty simple name.
            android.util.Log.i(object.getClass().getSimpleName(), Msg);
        }
    }

    public static void i(String Msg) {
        if (isDebug) {
            if (Msg == null) {
                Msg = "";
            }
            // A fixed label serves as the tag for untagged info calls; d, w, e and v use their own
            // labels.
            android.util.Log.i(" [INFO] --- ", Msg);
        }
    }

    public static void d(String TAG, String Msg) {
        if (isDebug) {
            if (Msg == null) {
                Msg = "";
            }
            android.util.Log.d(TAG, Msg);
        }
    }
    public static void d(Object object, String Msg) {
        if (isDebug) {
            if (Msg == null) {
                Msg = "";
            }
            android.util.Log.d(object.getClass().getSimpleName(), Msg);
        }
    }
    public static void d(String Msg) {
        if (isDebug) {
            if (Msg == null) {
                Msg = "";
            }
            android.util.Log.d(" [DEBUG] --- ", Msg);
        }
    }

    public static void w(String TAG, String Msg) {
        if (isDebug) {
            if (Msg == null) {
                Msg = "";
            }
            android.util.Log.w(TAG, Msg);
        }
    }
    public static void w(Object object, String Msg) {
        if (isDebug) {
            if (Msg == null) {
                Msg = "";
            }
            android.util.Log.w(object.getClass().getSimpleName(), Msg);
        }
    }
    public static void w(String Msg) {
        if (isDebug) {
            if (Msg == null) {
                Msg = "";
            }
            android.util.Log.w(" [WARN] --- ", Msg);
        }
    }

    public static void e(String TAG, String Msg) {
        if (isDebug) {
            if (Msg == null) {
                Msg = "";
            }
            android.util.Log.e(TAG, Msg);
        }
    }
    public static void e(Object object, String Msg) {
        if (isDebug) {
            if (Msg == null) {
                Msg = "";
            }
            android.util.Log.e(object.getClass().getSimpleName(), Msg);
        }
    }
    public static void e(String Msg) {
        if (isDebug) {
            if (Msg == null) {
                Msg = "";
            }
            android.util.Log.e(" [ERROR] --- ", Msg);
        }
    }

    public static void v(String TAG, String Msg) {
        if (isDebug) {
            if (Msg == null) {
                Msg = "";
            }
            android.util.Log.v(TAG, Msg);
        }
    }
    public static void v(Object object, String Msg) {
        if (isDebug) {
            if (Msg == null) {
                Msg = "";
            }
            android.util.Log.v(object.getClass().getSimpleName(), Msg);
        }
    }
    public static void v(String Msg) {
        if (isDebug) {
            if (Msg == null) {
                Msg = "";
            }
            android.util.Log.v(" [VERBOSE] --- ", Msg);
        }
    }
    /**
     * Prints even when isDebug is false. msg must not be null, because its length is read first.
     */
    public static void logE(String tag,String msg){
        int p = 2048;
        long length =  msg.length();
        // A message of up to 2048 chars goes out in one call.
        if (length < p || length == p)
            android.util.Log.e(tag, msg);
        else {
            // Emits 2048-char slices from the front until at most 2048 chars remain; a 5000-char
            // message logs as 2048, 2048 and 904 chars.
            while (msg.length() > p) { // 大于2048时
                String logContent = msg.substring(0, p);
                msg = msg.substring(p);
                android.util.Log.e(tag, logContent);
            }
            android.util.Log.e(tag, msg);// 打印剩余日志
        }
    }
}
