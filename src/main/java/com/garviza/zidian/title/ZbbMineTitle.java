/*
 * Title bar for the mine page: inflates one layout into itself and lets callers set the title text
 * and react to taps on that title. The title's click handler is installed once and reads
 * headListener at tap time, so a listener set or replaced later still takes effect, and taps
 * before any is set do nothing.
 */
package com.garviza.zidian.title;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garviza.zidian.R;

/**
 * 我的的导航
 *
 */

public class ZbbMineTitle extends RelativeLayout {
    private TextView mTitleName;

    private OnClickListener headListener;
    private OnClickListener rightListener;

    public ZbbMineTitle(Context context) {
        this(context,null);
    }

    public ZbbMineTitle(Context context, AttributeSet attrs) {
        this(context, attrs,0);
    }

    public ZbbMineTitle(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        // Inflating with this view as root attaches the layout's views here, so the title lookup
        // searches inside this bar.
        View rootView = LayoutInflater.from(context).inflate(R.layout.layout_mine_titlebar, this);
        mTitleName = rootView.findViewById(R.id.tv_mine_title_name);

        // Registered once during construction; the current headListener is looked up on each
        // click.
        mTitleName.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (headListener != null){
                    headListener.onClick(v);
                }
            }
        });
    }

    /**
     * 设置标题的点击事件
     * @param headListener 监听事件
     */
    public void setTitleOnClickListener(OnClickListener headListener){
        // Passing null turns title taps back into no-ops.
        this.headListener = headListener;
    }

    /**
     * 设置标题
     *
     * @param text 名称
     */
    public void setTitleName(String text) {
        mTitleName.setText(text);
    }

    /**
     * 右侧图片，当前不做任何处理
     *
     * @param imgResource R.drawable…
     */
    public void setTitleRightImg(int imgResource) {
    }

    /**
     * 设置右侧图标的点击事件
     *
     * @param rightListener 监听事件
     */
    public void setRightIconOnClickListener(OnClickListener rightListener) {
        this.rightListener = rightListener;
    }
}
