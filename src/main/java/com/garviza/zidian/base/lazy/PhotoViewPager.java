package com.garviza.zidian.base.lazy;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * ViewPager of the image browser; zooming a PhotoView with two fingers can make ViewPager throw
 * "pointerIndex out of range", which is swallowed here.
 */
public class PhotoViewPager extends ViewPager {

    public PhotoViewPager(Context context) {
        super(context);
    }

    public PhotoViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        try {
            return super.onInterceptTouchEvent(ev);
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
            // false leaves the gesture with the child, so the zoom goes on instead of a swipe;
            // other exceptions still propagate.
            return false;
        }
    }
}
