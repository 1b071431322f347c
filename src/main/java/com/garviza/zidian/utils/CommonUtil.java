package com.garviza.zidian.utils;

import com.garviza.zidian.base.LangYuApplication;

/**
 * Small shared helpers.
 */
public class CommonUtil {

    /**
     * dp → px with the application's screen density.
     */
    public static int dip2px(int dpValue) {
        // Same as DensityUtil.dp2px; works only after LangYuApplication.onCreate has set the
        // instance.
        return DensityUtil2.dip2px(LangYuApplication.getInstance(), dpValue);
    }
}
