package com.garviza.zidian.utils;

import android.content.Context;

/**
 * dp → px with the given context's screen density.
 */
public class DensityUtil2 {

    /**
     * Rounded to the nearest pixel, e.g. 4 dp is 12 px at density 3.
     */
    public static int dip2px(Context context, int dpValue) {
        float density = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before truncating rounds halves up, e.g. 3 dp at density 1.5 is 4.5, giving
        // 5.
        return (int) (dpValue * density + 0.5f);
    }
}
