/*
 * Formats the current moment as text in the device's default locale and time zone.
 */
package com.garviza.zidian.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Date text helpers.
 */
public class DateUtils2 {

    /**
     * Now as "yyyy-MM-dd HH:mm:ss", e.g. "2020-05-01 08:30:00".
     */
    public static String getCurrentTime() {
        // A new formatter per call, so concurrent calls share nothing.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
        return format.format(new Date());
    }
}
