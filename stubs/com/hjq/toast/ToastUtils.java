// Stand-in for the ToastUtils of the hjq toast library: only the members this app calls.
package com.hjq.toast;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

public final class ToastUtils {
    private static Application sApplication;

    private ToastUtils() {
    }

    /** Keeps the application so that toasts can be shown from anywhere. */
    public static void init(Application application) {
        sApplication = application;
    }

    /** Shows the text in a short toast, on the main thread. */
    public static void show(final CharSequence text) {
        if (sApplication == null) {
            throw new IllegalStateException("ToastUtils.init(Application) has not been called");
        }
        if (Looper.myLooper() == Looper.getMainLooper()) {
            Toast.makeText(sApplication, text, Toast.LENGTH_SHORT).show();
        } else {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(sApplication, text, Toast.LENGTH_SHORT).show();
                }
            });
        }
    }
}
