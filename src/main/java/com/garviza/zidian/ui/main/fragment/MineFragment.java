/*
 * Profile tab that titles itself 我的 and opens SettingActivity or FeedbackActivity from its two
 * rows. It shares MainPresenter and IMainView with the home tab, but nothing here calls the
 * presenter and getVersion ignores its argument.
 */
package com.garviza.zidian.ui.main.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.garviza.zidian.R;
import com.garviza.zidian.base.fragment.BaseMvpFragment;
import com.garviza.zidian.title.ZbbMineTitle;
import com.garviza.zidian.ui.main.Activity.FeedbackActivity;
import com.garviza.zidian.ui.main.Activity.SettingActivity;
import com.garviza.zidian.ui.main.presenter.MainPresenter;
import com.garviza.zidian.ui.model.CheckVersionBean;
import com.garviza.zidian.ui.view.IMainView;

public class MineFragment extends BaseMvpFragment<MainPresenter> implements IMainView {
    Unbinder unbinder;

    @BindView(R.id.zbb_title)
    ZbbMineTitle zbbTitle;
    @BindView(R.id.rl_mine_setting)
    RelativeLayout rlMineSetting;
    @BindView(R.id.rl_mine_feedback)
    RelativeLayout rlMineFeedback;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_mine;
    }

    @Override
    protected MainPresenter createPresenter() {
        presenter = new MainPresenter(this);
        return presenter;
    }

    @Override
    protected void initViews(View view, Bundle savedInstanceState) {
        zbbTitle.setTitleName("我的");

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Binds this fragment's annotated fields and click method to the view produced by the base
        // class. The returned Unbinder is released in onDestroyView.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound fields after the base teardown. Calling it twice throws
        // IllegalStateException.
        unbinder.unbind();
    }

    /**
     * This tab does no version handling, so the bean is ignored.
     */
    @Override
    public void getVersion(CheckVersionBean.InfoBean version) {

    }


    @OnClick({R.id.rl_mine_setting, R.id.rl_mine_feedback})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_mine_setting:
                // Each row builds an explicit Intent for its own activity class in this app.
                Intent intent = new Intent(getActivity(), SettingActivity.class);
                getActivity().startActivity(intent);
                break;
            case R.id.rl_mine_feedback:
                Intent intents = new Intent(getActivity(), FeedbackActivity.class);
                getActivity().startActivity(intents);
                break;
        }
    }
}
