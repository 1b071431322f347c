// Stand-in for the banner library's Banner view: only the members this app calls.
package com.youth.banner;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.youth.banner.listener.OnBannerListener;
import com.youth.banner.loader.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows one picture at a time, moving to the next every delay ms while auto play is on, with a
 * row of dots at the bottom marking the current one. A tap reports the current position.
 */
public class Banner extends FrameLayout {
    /** Indicator gravities: left, center, right. */
    private static final int INDICATOR_LEFT = 5;
    private static final int INDICATOR_CENTER = 6;
    private static final int INDICATOR_RIGHT = 7;

    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final List<ImageView> mImageViews = new ArrayList<>();
    private final LinearLayout mIndicator;
    private ImageLoader mImageLoader;
    private List<?> mImages = new ArrayList<>();
    private OnBannerListener mListener;
    private int mDelayTime = 2000;
    private boolean mAutoPlay = true;
    private int mCurrent;
    private boolean mStarted;

    /**
     * Each step switches straight to the next picture with no slide animation. This view has no
     * swipe paging, and a touch does not pause auto play, unlike the library's pager-based banner.
     */
    private final Runnable mNext = new Runnable() {
        @Override
        public void run() {
            if (mImageViews.size() > 1) {
                show((mCurrent + 1) % mImageViews.size());
                mHandler.postDelayed(this, mDelayTime);
            }
        }
    };

    public Banner(Context context) {
        this(context, null);
    }

    public Banner(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public Banner(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mIndicator = new LinearLayout(context);
        mIndicator.setOrientation(LinearLayout.HORIZONTAL);
        int pad = dp(10);
        mIndicator.setPadding(pad, pad, pad, pad);
        addView(mIndicator, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        setIndicatorGravity(INDICATOR_CENTER);
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null && !mImageViews.isEmpty()) {
                    mListener.OnBannerClick(mCurrent);
                }
            }
        });
    }

    public Banner setImageLoader(ImageLoader imageLoader) {
        mImageLoader = imageLoader;
        return this;
    }

    /** Milliseconds each picture stays. */
    public Banner setDelayTime(int delayTime) {
        mDelayTime = delayTime;
        return this;
    }

    public Banner isAutoPlay(boolean autoPlay) {
        mAutoPlay = autoPlay;
        return this;
    }

    /** 5 left, 6 center, 7 right. */
    public Banner setIndicatorGravity(int type) {
        switch (type) {
            case INDICATOR_LEFT:
                mIndicator.setGravity(Gravity.START | Gravity.CENTER_VERTICAL);
                break;
            case INDICATOR_RIGHT:
                mIndicator.setGravity(Gravity.END | Gravity.CENTER_VERTICAL);
                break;
            default:
                mIndicator.setGravity(Gravity.CENTER);
                break;
        }
        return this;
    }

    public Banner setImages(List<?> images) {
        mImages = images == null ? new ArrayList<>() : images;
        return this;
    }

    public Banner setOnBannerListener(OnBannerListener listener) {
        mListener = listener;
        return this;
    }

    /** Builds one picture per image through the loader and starts auto play. */
    public Banner start() {
        if (mImageLoader == null) {
            throw new IllegalStateException("setImageLoader must be called before start");
        }
        // Calling start again rebuilds every picture and dot from the current list and restarts at
        // position 0.
        mHandler.removeCallbacks(mNext);
        for (ImageView old : mImageViews) {
            removeView(old);
        }
        mImageViews.clear();
        mIndicator.removeAllViews();
        for (int i = 0; i < mImages.size(); i++) {
            ImageView imageView = new ImageView(getContext());
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            addView(imageView, i, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
            mImageViews.add(imageView);
            mImageLoader.displayImage(getContext(), mImages.get(i), imageView);

            View dot = new View(getContext());
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(dp(6), dp(6));
            lp.leftMargin = lp.rightMargin = dp(3);
            mIndicator.addView(dot, lp);
        }
        mIndicator.setVisibility(mImageViews.size() > 1 ? VISIBLE : GONE);
        mStarted = true;
        show(0);
        schedule();
        return this;
    }

    private void show(int position) {
        mCurrent = position;
        for (int i = 0; i < mImageViews.size(); i++) {
            mImageViews.get(i).setVisibility(i == position ? VISIBLE : INVISIBLE);
            GradientDrawable dot = new GradientDrawable();
            dot.setShape(GradientDrawable.OVAL);
            dot.setColor(i == position ? Color.WHITE : 0x88FFFFFF);
            mIndicator.getChildAt(i).setBackground(dot);
        }
    }

    private void schedule() {
        mHandler.removeCallbacks(mNext);
        if (mStarted && mAutoPlay && mImageViews.size() > 1) {
            mHandler.postDelayed(mNext, mDelayTime);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        schedule();
    }

    @Override
    protected void onDetachedFromWindow() {
        mHandler.removeCallbacks(mNext);
        super.onDetachedFromWindow();
    }

    private int dp(int value) {
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
                getResources().getDisplayMetrics()));
    }
}
