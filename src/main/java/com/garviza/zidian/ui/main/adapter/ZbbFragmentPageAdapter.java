/*
 * Serves a fixed list of fragments to a ViewPager: page n is fragments.get(n), and the page count
 * is the list size.
 */
package com.garviza.zidian.ui.main.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.ArrayList;

/**
 * Description :页面固定的 Fragment 适配器, 标签文字由调用方自己设置
 */
public class ZbbFragmentPageAdapter extends FragmentPagerAdapter {

    private ArrayList<Fragment> fragments;

    public ZbbFragmentPageAdapter(FragmentManager fm, ArrayList<Fragment> fragments) {
        super(fm);
        // The caller's list is kept by reference, not copied.
        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        // A null list gives zero pages.
        return fragments == null ? 0 : fragments.size();
    }
}
