package com.hdkj.zbb.urlrouter.business;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.garviza.zidian.ui.main.Activity.WebH5CompatActivity;

/**
 * Description :页面跳转; 参数放在 intent 的 data Uri 的 query 上, 由 BaseCompatActivity 读入 mParams
 */
public class ZBBRouterJump {

    /**
     * 路由 Uri 的 scheme 和 host
     */
    private static final String SCHEME = "zbb";
    private static final String HOST = "router";
    private static final String PATH_WEB_H5 = "webH5";

    public static final String KEY_APP_URL = "appUrl";

    /**
     * 打开网页; url 先用 RouteUtils.encodeStr 编码, 打开后用 RouteUtils.decodeStr 还原
     */
    public static void toWebH5(Context context, String url) {
        Uri uri = new Uri.Builder()
                .scheme(SCHEME)
                .authority(HOST)
                .appendPath(PATH_WEB_H5)
                .appendQueryParameter(KEY_APP_URL, RouteUtils.encodeStr(url == null ? "" : url))
                .build();
        Intent intent = new Intent(context, WebH5CompatActivity.class).setData(uri);
        // 非 Activity 的 context 启动页面需要新任务栈
        if (!(context instanceof Activity)) {
            // Without this flag, startActivity from an Application or Service context throws.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
