package com.garviza.zidian.base.lazy;

import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.SparseArray;
import android.view.ViewGroup;

/**
 * PagerAdapter whose pages other than the current one are created but added to the container only
 * when {@link LazyViewPager} asks for them, see {@link #addLazyItem(ViewGroup, int)}.
 */
public abstract class LazyPagerAdapter<T> extends PagerAdapter {

    /**
     * 已创建但尚未加入容器的惰性项
     */
    protected SparseArray<T> mLazyItems = new SparseArray<>();

    /**
     * 创建 position 处的项, 不加入容器
     */
    protected abstract T getItem(ViewGroup container, int position);

    /**
     * 把创建好的项加入容器
     */
    protected abstract void addItem(ViewGroup container, T item, int position);

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // Every page is created here; a container that is not a ViewPager always gets it added at
        // once.
        T item = getItem(container, position);
        // 只有当前页立即加入, 其它页先记为惰性项
        if (container instanceof ViewPager && ((ViewPager) container).getCurrentItem() != position) {
            // Replaces any lazy item already stored at this position.
            mLazyItems.put(position, item);
        } else {
            addItem(container, item, position);
        }
        return item;
    }

    @Override
    public void setPrimaryItem(ViewGroup container, int position, Object object) {
        // 直接跳到某页 (setCurrentItem) 时不经过滑动, 在这里补上加载
        if (isLazyItem(position)) {
            addLazyItem(container, position);
        }
        super.setPrimaryItem(container, position, object);
    }

    /**
     * 子类重写时先调用 super, 再把已加入的项移出容器
     */
    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Drops a lazy item that was never added, so isLazyItem and addLazyItem ignore this
        // position afterwards.
        mLazyItems.remove(position);
    }

    /**
     * position 处是否还有未加入容器的惰性项
     */
    public boolean isLazyItem(int position) {
        // A null item from getItem never counts as lazy.
        return mLazyItems.get(position) != null;
    }

    /**
     * 把 position 处的惰性项加入容器
     */
    public void addLazyItem(ViewGroup container, int position) {
        T item = mLazyItems.get(position);
        if (item != null) {
            // Removed first, so a later setPrimaryItem for this position does not add it a second
            // time.
            mLazyItems.remove(position);
            addItem(container, item, position);
        }
    }
}
