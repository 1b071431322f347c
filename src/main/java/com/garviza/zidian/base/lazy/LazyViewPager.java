/*
 * ViewPager that builds pages only as the user swipes toward them. When the adapter is a
 * LazyPagerAdapter, each scroll callback finds the page coming into view. If that page is still
 * lazy and the drag has passed a set fraction, the adapter adds it between startUpdate and
 * finishUpdate. The fraction comes from a layout attribute. A flag can turn off touch paging
 * entirely.
 */
package com.garviza.zidian.base.lazy;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.garviza.zidian.R;

/**
 * ViewPager extension,supporting lazy-loading,
 * {@link com.garviza.zidian.base.lazy.LazyPagerAdapter}
 */
public class LazyViewPager extends ViewPager {

    /**
     * 默认偏移量
     */
    private static final float DEFAULT_OFFSET = 0.5f;

    private LazyPagerAdapter mLazyPagerAdapter;
    /**
     * 标识ViewPager是否可以在X轴上滑动
     */
    private boolean noScroll = false;


    public LazyViewPager(Context context) {
        super(context);
    }

    public LazyViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);

        // An absent value falls back to 0.5.
        TypedArray arr = context.obtainStyledAttributes(attrs, R.styleable.LazyViewPager);
        // Field initializers run before this body, so the attribute value replaces the 0.5 default
        // rather than being reset by it.
        setInitLazyItemOffset(arr.getFloat(R.styleable.LazyViewPager_init_lazy_item_offset, DEFAULT_OFFSET));
        arr.recycle();
    }

    /**
     * 该值决定何时加载ViewPager以外的惰性项
     * 较大的值意味着提前执行加载
     */
    private float mInitLazyItemOffset = DEFAULT_OFFSET;

    public void setInitLazyItemOffset(float offset) {
        // Only values in (0, 1] are kept; 0, negatives or 1.5 leave the earlier offset in place.
        if (offset > 0.0f && offset <= 1.0f) {
            mInitLazyItemOffset = offset;
        }
    }

    @Override
    public void setAdapter(PagerAdapter adapter) {
        super.setAdapter(adapter);
        // A null or ordinary adapter clears the lazy reference, which switches off all lazy
        // loading in onPageScrolled.
        if (null != adapter && adapter instanceof LazyPagerAdapter) {
            mLazyPagerAdapter = (LazyPagerAdapter) adapter;
        } else {
            mLazyPagerAdapter = null;
        }
    }

    @Override
    protected void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        if (null != mLazyPagerAdapter) {
            // Dragging toward the next page: positionOffset rises from 0 to 1 as page position+1
            // slides in, e.g. current 2 at 0.6 with the 0.5 default adds page 3.
            if (getCurrentItem() == position) {
                //向左滑动
                int itemPosition = position + 1;

                // The isLazyItem check means a page already added is not added again on later
                // scroll frames.
                if (positionOffset >= mInitLazyItemOffset && mLazyPagerAdapter.isLazyItem(itemPosition)) {

                    // The add is wrapped in startUpdate and finishUpdate, the order ViewPager
                    // expects around adapter item changes.
                    mLazyPagerAdapter.startUpdate(LazyViewPager.this);

                    mLazyPagerAdapter.addLazyItem(LazyViewPager.this, itemPosition);

                    mLazyPagerAdapter.finishUpdate(LazyViewPager.this);
                }

            } else if (getCurrentItem() > position) {
                //向右滑动
                float offset = 1.0f - positionOffset;

                // Dragging back: page position is revealed by 1 - positionOffset, e.g. current 3,
                // position 2, offset 0.3 gives 0.7 ≥ 0.5, so page 2 is added.
                if (offset >= mInitLazyItemOffset && mLazyPagerAdapter.isLazyItem(position)) {
                    mLazyPagerAdapter.startUpdate(LazyViewPager.this);

                    mLazyPagerAdapter.addLazyItem(LazyViewPager.this, position);

                    mLazyPagerAdapter.finishUpdate(LazyViewPager.this);
                }

            }
        }

        super.onPageScrolled(position, positionOffset, positionOffsetPixels);

    }

    public void setNoScroll(boolean noScroll) {
        this.noScroll = noScroll;
    }


    @Override
    public void scrollTo(int x, int y) {
        super.scrollTo(x, y);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // While scrolling is off, touches are reported as unhandled, so drags do not change pages.
        if (noScroll){
            return false;
        }else {
            return super.onTouchEvent(ev);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Not intercepting lets child views still get their touch events while paging is off.
        if (noScroll) {
            return false;
        } else {
            return super.onInterceptTouchEvent(ev);
        }
    }

    @Override
    public void setCurrentItem(int item, boolean smoothScroll) {
        super.setCurrentItem(item, smoothScroll);
    }

    @Override
    public void setCurrentItem(int item) {
        super.setCurrentItem(item);
    }
}
