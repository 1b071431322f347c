/*
 * LazyViewPager subclass with no behaviour of its own; its two constructors forward to the
 * parent's for use from code and from layout XML.
 */
package com.garviza.zidian.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.garviza.zidian.base.lazy.LazyViewPager;

/**
 * Description :可关闭左右滑动的 ViewPager, setNoScroll 由 LazyViewPager 提供
 */
public class NoScrollViewPager extends LazyViewPager {

    public NoScrollViewPager(Context context) {
        super(context);
    }

    public NoScrollViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
