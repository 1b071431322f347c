package com.garviza.zidian.utils;

import com.garviza.zidian.base.LangYuApplication;

/**
 * dp → px with the application's screen density.
 */
public class DensityUtil {

    public static int dp2px(int dpValue) {
        // Same as CommonUtil.dip2px; needs LangYuApplication.onCreate to have run.
        return DensityUtil2.dip2px(LangYuApplication.getInstance(), dpValue);
    }
}
