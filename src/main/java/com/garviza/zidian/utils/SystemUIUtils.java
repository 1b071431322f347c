/*
 * Helpers for the soft keyboard, a global double-click guard, the ringer mode and the login check.
 * The keyboard methods need the Activity whose window holds the focus. Muting first checks Do Not
 * Disturb access with checkPermission; when access is missing it only opens the system screen for
 * granting it, so the caller must mute again after the user returns. isLogin reads the token that
 * LYSpUtil stores and that userLogout clears.
 */
package com.garviza.zidian.utils;

import android.app.Activity;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

/**
 * 描述：    系统工具类
 */

public class SystemUIUtils {
    /**
     * Time in ms of the last click that fastClick accepted. It is static, so every guarded control
     * shares one window.
     */
    static long lastClick = 0;

    /**
     * 展示键盘
     *
     * @param activity
     * @param view
     */
    public static void showInput(Activity activity, EditText view) {
        // Focus comes first because the input method shows only for the focused view.
        view.requestFocus();
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
    }

    /**
     * 关闭键盘
     *
     * @param activity
     */
    public static void hideInput(Activity activity) {
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        // peekDecorView returns null if the window has no decor view yet; then there is no
        // keyboard to hide.
        View v = activity.getWindow().peekDecorView();
        if (null != v) {
            imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
        }
    }

    /**
     * 防止連續點擊
     *
     * @return
     */
    public static boolean fastClick() {
        int minClickInterval = 1000;
        // Returns false, rejecting the click, within 1000 ms of the last accepted click, with
        // exactly 1000 ms also rejected. Rejected calls don't move lastClick: after an accepted
        // click at 0 ms, a call at 800 ms is rejected and one at 1001 ms is accepted.
        if (System.currentTimeMillis() - lastClick <= minClickInterval) {
            return false;
        }
        lastClick = System.currentTimeMillis();
        return true;
    }

    /**
     * 设置静音
     **/
    public static void setSystemMute(Context context) {
        // From Android N, switching to silent without notification policy access throws
        // SecurityException, so access is checked first.
        if (checkPermission(context)) {
            //有权限
            AudioManager mAudioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
            if (mAudioManager != null) {
                // 设置为静音模式
                mAudioManager.setRingerMode(AudioManager.RINGER_MODE_SILENT);
                // 获取手机当前音量
                int currentVolume = mAudioManager.getStreamVolume(AudioManager.STREAM_RING);
            }
        } else {
            //没有权限
            Intent intent = new Intent(android.provider.Settings.ACTION_NOTIFICATION_POLICY_ACCESS_SETTINGS);
            // In this branch the ringer mode is left unchanged.
            context.startActivity(intent);
        }
    }


    /**
     * 恢复正常铃声模式
     **/
    public static void silentSwitchOff(Context context) {
        // Unlike setSystemMute, no access check is made before changing the mode.
        AudioManager mAudioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        if (mAudioManager != null) {
            // 设置为正常铃声模式
            mAudioManager.setRingerMode(AudioManager.RINGER_MODE_NORMAL);
            // 获取手机当前音量
            int currentVolume = mAudioManager.getStreamVolume(AudioManager.STREAM_RING);
        }

    }


    /**
     * 注意该函数需在设置界面打开权限
     */
    private void getDoNotDisturb(Context context) {
        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            if (!notificationManager.isNotificationPolicyAccessGranted()) {
                //获取权限
                Intent intent = new Intent(android.provider.Settings.ACTION_NOTIFICATION_POLICY_ACCESS_SETTINGS);
                context.startActivity(intent);
            }
        }
    }

    /**
     * 检查权限状态
     *
     * @param context
     * @return
     */
    private static boolean checkPermission(Context context) {
        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // Below Android N there is no notification policy access to grant, so access is reported
        // as present.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            if (!notificationManager.isNotificationPolicyAccessGranted())
                return false;
        }
        return true;
    }
    /**
     * @return true表示登录过
     * 登录后才能做的，都判断下这个方法，等待跳转登录
     */
    public static boolean isLogin(){
        // Logged in means a non-empty token; both a missing key (null) and a cleared one ("")
        // count as logged out.
        return !TextUtils.isEmpty(LYSpUtil.getSaveStringData(LYSpUtil.ZBB_ACCOUNT_TOKEN));
    }
}
