/*
 * Builds SpannableStrings that style a range of text with color, absolute size or strikethrough,
 * and most methods set the result straight on a TextView. Each call creates a new SpannableString
 * from plain text, so styles from an earlier call on the same view are replaced, not added;
 * combined styles need one of the methods that apply two spans. Colors go through
 * Color.parseColor, so they must be in a form it accepts, such as "#RRGGBB" or "#AARRGGBB", or it
 * throws IllegalArgumentException. Ranges run from start inclusive to end exclusive and must
 * satisfy 0 <= start <= end <= text.length(), or setSpan throws IndexOutOfBoundsException.
 */
package com.garviza.zidian.utils;

import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StrikethroughSpan;
import android.widget.EditText;
import android.widget.TextView;

public class ZbbTextUtils {

    //FC7070
    public static final String COLOR_FC7070 = "#FC7070";
    /**
     * Both constants are strings in the form that Color.parseColor expects.
     */
    public static final String COLOR_333333 = "#333333";

    public static String getContent(TextView textView) {
        // Trims leading and trailing whitespace, so input of only spaces reads as "".
        return textView.getText().toString().trim();
    }

    public static String getContent(EditText editText) {
        return editText.getText().toString().trim();
    }


    /**
     * 整段文字改变颜色
     * @param text
     * @param color
     * @param tv
     */
    public static void changeTextColor(String text, String color, TextView tv) {
        SpannableString spannableString = new SpannableString(text);
        ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(Color.parseColor(color));
        // INCLUSIVE_EXCLUSIVE matters only if the text is edited later: text inserted at the span
        // start takes the style, and text inserted at the end does not.
        spannableString.setSpan(foregroundColorSpan, 0, text.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        tv.setText(spannableString);
    }

    /**
     * 某段文字改变颜色
     * @param text
     * @param color
     * @param start
     * @param end
     * @param tv
     */
    public static void changeTextColor(String text, String color, int start, int end, TextView tv) {
        SpannableString spannableString = new SpannableString(text);
        ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(Color.parseColor(color));
        // For "price 99" with start 6 and end 8, only "99" is colored.
        spannableString.setSpan(foregroundColorSpan, start, end, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        tv.setText(spannableString);
    }

    /**
     * 某段文字中间带删除线
     * @param text
     * @param start
     * @param end
     * @param tv
     */
    public static void changeTextDeleteLine(String text, int start, int end, TextView tv) {
        SpannableString spannableString = new SpannableString(text);
        //中间带删除线
        StrikethroughSpan styleSpannable = new StrikethroughSpan();
        spannableString.setSpan(styleSpannable, start, end, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        tv.setText(spannableString);
    }

    /**
     * 改变某段文字大小
     * @param text
     * @param size
     * @param start
     * @param end
     * @param tv
     */
    public static void changeTextSize(String text, int size, int start, int end, TextView tv) {
        SpannableString spannableString = new SpannableString(text);
        // With true, size is in density-independent pixels, so 16 on a screen of density 3.0 draws
        // 48 px.
        AbsoluteSizeSpan styleSpannable = new AbsoluteSizeSpan(size, true);

        //AbsoluteSizeSpan（int size，boolean dip) ，True 表示前面的字体大小单位为dip,否则为像素， //如果为true ，实际大小和size, sp成正比。
        spannableString.setSpan(styleSpannable, start, end, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        tv.setText(spannableString);
    }
    /**
     * 改变某段文字大小
     * @param text
     * @param size
     * @param start
     * @param end
     */
    public static SpannableString changeTextSize(String text, int size, int start, int end) {
        SpannableString spannableString = new SpannableString(text);
        AbsoluteSizeSpan styleSpannable = new AbsoluteSizeSpan(size, true);

        //AbsoluteSizeSpan（int size，boolean dip) ，True 表示前面的字体大小单位为dip,否则为像素， //如果为true ，实际大小和size, sp成正比。
        spannableString.setSpan(styleSpannable, start, end, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        // Returned rather than set, so the caller can add more spans or join it with other text
        // before display.
        return spannableString;
    }

    /**
     * 改变某段文字大小和颜色
     */
    public static void changeTextSizeAndColor(String text, String color, int size, int start, int end, TextView tv) {

        SpannableString spannableString = new SpannableString(text);
        ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(Color.parseColor(color));
        AbsoluteSizeSpan absoluteSizeSpan = new AbsoluteSizeSpan(size, true);
        spannableString.setSpan(foregroundColorSpan, start, end, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        // Both spans cover the same range, and their order doesn't matter because one sets the
        // color and the other the size.
        spannableString.setSpan(absoluteSizeSpan, start, end, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        tv.setText(spannableString);
    }


    /**
     * 文字颜色改变和删除
     * @param text
     * @param color
     * @param size
     * @param start
     * @param end
     * @param tv
     */
    public static void changeTextDeleteAndColor(String text, String color, int size, int start, int end, TextView tv) {

        SpannableString spannableString = new SpannableString(text);
        ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(Color.parseColor(color));
        //中间带删除线
        StrikethroughSpan styleSpannable = new StrikethroughSpan();
        spannableString.setSpan(foregroundColorSpan, start, end, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        // Color and strikethrough cover the same range.
        spannableString.setSpan(styleSpannable, start, end, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        tv.setText(spannableString);
    }
}
