/*
 * Generic title bar: inflates a layout with a back icon, centre title, right text and right icon
 * into this LinearLayout, and exposes setters for their text, colour, images, background and
 * visibility. Taps on the right text and right icon go through handlers installed once in
 * initView, which read rightListener and rightIconListener at tap time, so listeners can be set in
 * any order after the bar is built. The back icon has no click handling until
 * setLeftIconCommonClickListener is called. Background setters act on the inner title
 * RelativeLayout, not on this outer view.
 */
package com.garviza.zidian.title;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garviza.zidian.R;

/**
 * 通用的标题栏
 *
 */

public class ZbbTitleBar extends LinearLayout {

    /**
     * Inner container whose background the setBackgroud methods change.
     */
    private RelativeLayout  mRlTitle;
    private ImageView       mTBIvBack;// 标题栏左侧的的按钮
    private TextView        mTBTvMid;
    private TextView        mTBTvRight;
    private ImageView       mTBIvRight;
    /**
     * Read on each tap of the right text; null means the tap is ignored.
     */
    private OnClickListener rightListener;
    /**
     * Read on each tap of the right icon; null means the tap is ignored.
     */
    private OnClickListener rightIconListener;

    public ZbbTitleBar(Context context) {
        this(context, null);
    }

    public ZbbTitleBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ZbbTitleBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        initView(context, attrs);
    }

    private void initView(Context context, AttributeSet attributeSet) {
        View rootView = LayoutInflater.from(context).inflate(R.layout.layout_titlebar, this);
        mRlTitle = rootView.findViewById(R.id.rl_title);
        mTBIvBack = rootView.findViewById(R.id.iv_title_back);
        mTBTvMid = rootView.findViewById(R.id.tv_title_text);
        mTBTvRight = rootView.findViewById(R.id.tv_title_right);
        mTBIvRight = rootView.findViewById(R.id.iv_title_right);

        // Both handlers forward to the current listener fields, so a later setter call needs no
        // re-registration.
        mTBTvRight.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (rightListener != null) {
                    rightListener.onClick(v);
                }
            }
        });
        mTBIvRight.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (rightIconListener != null) {
                    rightIconListener.onClick(v);
                }
            }
        });
    }

    /**
     * 隐藏左侧图标
     */
    public void setBackIconGone() {
        // GONE also frees the space the icon took in the layout.
        mTBIvBack.setVisibility(View.GONE);
    }

    /**
     * 设置标题背景资源
     *
     * @param resId id
     */
    public void setBackgroudResource(int resId) {
        mRlTitle.setBackgroundResource(resId);
    }

    /**
     * 设置标题背景颜色
     *
     * @param color 颜色
     */
    public void setBackgroudColor(int color) {
        mRlTitle.setBackgroundColor(color);
    }

    /**
     * 设置标题背景
     *
     * @param drawable 背景
     */
    public void setBackgroudColor(Drawable drawable) {
        mRlTitle.setBackground(drawable);
    }

    /**
     * 替换左侧的图片
     *
     * @param resourceID R.drawable..
     */
    public void setBackIconResource(int resourceID) {
        mTBIvBack.setImageResource(resourceID);
    }

    /**
     * 设置左侧的图片的点击事件，点击关闭页面
     */
    public void setLeftIconCommonClickListener(Activity activity) {
        // The lambda keeps a reference to this activity for as long as the back icon holds the
        // listener; a tap closes that activity.
        mTBIvBack.setOnClickListener(v -> activity.finish());
    }

    /**
     * 设置标题名称
     *
     * @param textName 名称
     */
    public void setTitleText(String textName) {
        mTBTvMid.setText(textName);
    }

    public void setTitleTextColor(int color) {
        mTBTvMid.setTextColor(color);
    }

    /**
     * 显示标题右侧文字
     */
    public void setTitleRightTextVisible() {
        // Only changes visibility; the text stays whatever was set earlier or given by the layout.
        mTBTvRight.setVisibility(View.VISIBLE);
    }

    /**
     * 设置标题右侧文字并显示
     *
     * @param textName 名称
     */
    public void setTitleRightText(String textName) {
        // Setting text also shows the right text, so setTitleRightTextVisible is not needed after
        // this call.
        mTBTvRight.setText(textName);
        mTBTvRight.setVisibility(VISIBLE);
    }

    /**
     * 设置标题右侧名称颜色
     *
     * @param color color
     */
    public void setTitleRightTextColor(int color) {
        mTBTvRight.setTextColor(color);
    }

    /**
     * 设置右侧的点击事件
     *
     * @param listener 监听事件
     */
    public void setRightClickListener(OnClickListener listener) {
        this.rightListener = listener;
    }

    /**
     * 设置右侧的TextView是否可以点击
     *
     * @param clickable 是否可以点击
     */
    public void setRightClickable(boolean clickable) {
        // With false the right text stops reporting clicks, so rightListener is not called even
        // when set.
        mTBTvRight.setClickable(clickable);
    }

    /**
     * 设置右侧图标的点击事件
     *
     * @param listener 监听事件
     */
    public void setRightIconClickListener(OnClickListener listener) {
        // Passing null makes icon taps no-ops.
        this.rightIconListener = listener;
    }


    /**
     * 替换右侧侧的图片
     *
     * @param resourceID R.drawable..
     */
    public void setRightIconResource(int resourceID) {
        mTBIvRight.setImageResource(resourceID);
    }

    /**
     * Only shows the icon; its image comes from setRightIconResource or the layout.
     */
    public void setTitleRightIconVisible() {
        mTBIvRight.setVisibility(VISIBLE);
    }
}
