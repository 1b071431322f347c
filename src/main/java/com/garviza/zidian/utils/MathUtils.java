package com.garviza.zidian.utils;

import java.util.regex.Pattern;

/**
 * Input checks.
 */
public class MathUtils {

    // CJK Unified Ideographs only
    private static final Pattern CHINA_WORD = Pattern.compile("^[\\u4e00-\\u9fa5]+$");

    /**
     * True when the text is Chinese characters only; false for null, empty or any other character.
     */
    public static boolean isChinaWord(String str) {
        if (str == null || str.length() == 0) {
            return false;
        }
        // Only U+4E00 to U+9FA5 match, so extension-block characters and punctuation such as "，"
        // fail.
        return CHINA_WORD.matcher(str).matches();
    }
}
