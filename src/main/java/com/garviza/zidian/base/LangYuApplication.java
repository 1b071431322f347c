package com.garviza.zidian.base;

import android.app.Application;

import com.hjq.toast.ToastUtils;

/**
 * Description :应用入口, 保存全局实例并初始化吐司
 */
public class LangYuApplication extends Application {

    private static LangYuApplication instance;

    /**
     * 在 onCreate 之前为 null
     */
    public static LangYuApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Set before ToastUtils.init, so helpers reading getInstance, such as NetUtils and
        // DensityUtil, work from here on.
        instance = this;
        // 初始化吐司, ToastUtils.show 需要它
        ToastUtils.init(this);
    }
}
