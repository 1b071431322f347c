/*
 * Settings screen with a title bar and two rows; tapping a row opens an in-app web page through
 * the router, one row for the privacy policy and one for the service agreement.
 */
package com.garviza.zidian.ui.main.Activity;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.hdkj.zbb.urlrouter.business.ZBBRouterJump;
import com.garviza.zidian.R;
import com.garviza.zidian.base.activity.BaseCompatActivity;
import com.garviza.zidian.title.ZbbTitleBar;

/**
 * Description :设置
 */
public class SettingActivity extends BaseCompatActivity {
    @BindView(R.id.ztb_title)
    ZbbTitleBar ztbTitle;
    @BindView(R.id.rl_mine_setting)
    RelativeLayout rlMineSetting;
    @BindView(R.id.rl_mine_feedback)
    RelativeLayout rlMineFeedback;

    @Override
    public int getLayoutResId() {
        return R.layout.activity_setting;
    }



    @Override
    public void initView(Bundle savedInstanceState) {
        // The activity itself is registered as the handler for the title bar's left icon.
        ztbTitle.setLeftIconCommonClickListener(this);
        ztbTitle.setTitleText("设置");


    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // ButterKnife fills the @BindView fields and wires onViewClicked to both rows by searching
        // the window's views, so the layout must already be set when this runs.
        ButterKnife.bind(this);
    }


    @OnClick({R.id.rl_mine_feedback, R.id.rl_mine_setting})
    public void onViewClicked(View view) {
        // Rows are told apart by view id; any other id matches no case and nothing happens.
        switch (view.getId()) {
            case R.id.rl_mine_feedback:
                //隐私政策
                ZBBRouterJump.toWebH5(this, "https://file.wordbook.example/privacy-xxszd-android.html");
                break;
            case R.id.rl_mine_setting://服务协议
                ZBBRouterJump.toWebH5(this, "https://file.wordbook.example/service-xxszd-android.html");

                break;
        }
    }
}
