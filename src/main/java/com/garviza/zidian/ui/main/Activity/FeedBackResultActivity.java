/*
 * Shows the screen that confirms feedback was sent. initView gives the title bar the shared
 * back-icon handler, a white background and its heading, and makes the finish text close the
 * screen. Both bound views must already be filled when initView runs, since it uses them at once.
 */
package com.garviza.zidian.ui.main.Activity;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.garviza.zidian.R;
import com.garviza.zidian.base.activity.BaseCompatActivity;
import com.garviza.zidian.title.ZbbTitleBar;

public class FeedBackResultActivity extends BaseCompatActivity {

    @BindView(R.id.ztb_title)
    ZbbTitleBar ztbTitle;
    @BindView(R.id.tv_feedback_finish)
    TextView tvFeedBackFinish;

    @Override
    public void initView(Bundle savedInstanceState) {
        ztbTitle.setLeftIconCommonClickListener(this);
        ztbTitle.setBackgroudColor(Color.WHITE);
        ztbTitle.setTitleText("意见反馈");

        tvFeedBackFinish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only this screen closes. FeedbackActivity finishes itself right after starting
                // this one, so going back skips the form it came from.
                finish();
            }
        });
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_feed_back_result;
    }


}
