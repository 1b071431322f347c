// Stand-in for PictureSelector's PhotoView: an ImageView that reports taps, only what this app calls.
package com.luck.picture.lib.photoview;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

/**
 * This stub has no pinch or double-tap zoom, unlike PhotoView.
 */
public class PhotoView extends ImageView {
    private OnViewTapListener mViewTapListener;
    private float mLastX;
    private float mLastY;

    public PhotoView(Context context) {
        this(context, null);
    }

    public PhotoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.FIT_CENTER);
        // A tap is a click: a drag (such as a page swipe) does not report.
        super.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mViewTapListener != null) {
                    mViewTapListener.onViewTap(PhotoView.this, mLastX, mLastY);
                }
            }
        });
    }

    public void setOnViewTapListener(OnViewTapListener listener) {
        mViewTapListener = listener;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        mLastX = event.getX();
        mLastY = event.getY();
        return super.onTouchEvent(event);
    }
}
