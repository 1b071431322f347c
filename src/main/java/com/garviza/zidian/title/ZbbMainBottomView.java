/*
 * Bottom navigation bar of four text tabs inflated from one layout, forwarding each tap to a
 * single BottomOnClickListener set by the host. The square tab starts selected, and tapping it
 * selects it and clears the other three, while taps on the other tabs only notify the listener, so
 * the host updates their selection through the setXxxIconSelecte methods. Taps made before a
 * listener is set are ignored, and a square tap then also leaves selection unchanged.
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
 * 首页的底部View
 *
 */

public class ZbbMainBottomView extends RelativeLayout {

    private TextView mainBttomViewStudy;
    private TextView mainBttomViewMine;//我的
    private TextView mainBttomViewSquare;//广场
    private TextView mainBttomViewShenzi;// 信视界

    /**
     * Shared receiver for all four tabs; null until setBottomIconOnClickListener is called.
     */
    private BottomOnClickListener clickListener;

    public ZbbMainBottomView(Context context) {
        this(context, null);
    }

    public ZbbMainBottomView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ZbbMainBottomView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        // Inflating with this view as root attaches the layout's children here, so the
        // findViewById calls below search inside this bar.
        View bottomView = LayoutInflater.from(context).inflate(R.layout.layout_main_bottom, this);
        mainBttomViewStudy = bottomView.findViewById(R.id.tv_main_bottom_view_study);
        mainBttomViewMine = bottomView.findViewById(R.id.tv_main_bottom_view_mine);
        mainBttomViewSquare = bottomView.findViewById(R.id.tv_main_bottom_view_square);
        mainBttomViewShenzi = bottomView.findViewById(R.id.tv_main_bottom_view_shenzi);

        mainBttomViewSquare.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (clickListener != null) {
                    clickListener.squareOnClick(v);
                    // Selection changes only after the listener has been notified, and only when
                    // one exists.
                    mainBttomViewSquare.setSelected(true);
                    mainBttomViewStudy.setSelected(false);
                    mainBttomViewMine.setSelected(false);
                    mainBttomViewShenzi.setSelected(false);
                }
            }
        });
        mainBttomViewStudy.setOnClickListener(v -> {
            if (clickListener != null) {
                clickListener.studyOnClick(v);
            }
        });
        mainBttomViewShenzi.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (clickListener != null) {
                    clickListener.shenziOnClick(v);
                }
            }
        });
        mainBttomViewMine.setOnClickListener(v -> {
            if (clickListener != null) {
                clickListener.mineOnClick(v);
            }
        });
        // Initial state: square shown as selected; the other tabs keep whatever state the layout
        // gives them.
        mainBttomViewSquare.setSelected(true);
    }


    /**
     * Each selection setter touches only one tab, so the caller clears the others to keep a single
     * tab highlighted.
     */
    public void setSquareIconSelecte(boolean isTrue) {
        mainBttomViewSquare.setSelected(isTrue);
    }

    public void setShenziIconSelecte(boolean isTrue) {
        mainBttomViewShenzi.setSelected(isTrue);
    }

    public void setStudyIconSelecte(boolean isTrue) {
        mainBttomViewStudy.setSelected(isTrue);
    }

    public void setMineIconSelecte(boolean isTrue) {
        mainBttomViewMine.setSelected(isTrue);
    }


    /**
     * 设置底部图标的点击事件
     */
    public void setBottomIconOnClickListener(BottomOnClickListener clickListener) {
        this.clickListener = clickListener;
    }

    /**
     * 底部的点击事件
     */
    public interface BottomOnClickListener {
        void studyOnClick(View view);//字海游寻
        void mineOnClick(View view);//个人中心
        void squareOnClick(View view);//底部的广场
        void shenziOnClick(View view);//底部信息界面
    }

}
