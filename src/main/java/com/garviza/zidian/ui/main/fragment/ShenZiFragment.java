/*
 * Hosts the "生字" screen: a title bar, a two-tab strip and a pager under it. Page 0 is
 * ZbbShenZiFragment and page 1 is ZbbShenZiTjFragment. The pager is linked to the tabs so that a
 * tab tap changes the page, and the tab titles are written only after that link is made. The
 * IMainView version callback is accepted and does nothing.
 */
package com.garviza.zidian.ui.main.fragment;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.garviza.zidian.R;
import com.garviza.zidian.base.fragment.BaseMvpFragment;
import com.garviza.zidian.title.ZbbMineTitle;
import com.garviza.zidian.ui.main.adapter.ZbbFragmentPageAdapter;
import com.garviza.zidian.ui.main.presenter.MainPresenter;
import com.garviza.zidian.ui.model.CheckVersionBean;
import com.garviza.zidian.ui.view.IMainView;
import com.garviza.zidian.widget.NoScrollViewPager;

import java.util.ArrayList;

public class ShenZiFragment extends BaseMvpFragment<MainPresenter> implements IMainView {


    @BindView(R.id.zmt_mine_title)
    ZbbMineTitle zmtMineTitle;

    private ZbbShenZiFragment zbbShenZiFragment;
    private ZbbShenZiTjFragment zbbShenZiTjFragment;
    @BindView(R.id.tl_study)
    TabLayout tlStudy;
    @BindView(R.id.vp_study_course)
    NoScrollViewPager vpStudyCourse;
    /**
     * Its order fixes the tab order: index 0 is the word page and index 1 the statistics page.
     */
    private ArrayList<Fragment> pageList;
    Unbinder unbinder;

    @Override
    protected MainPresenter createPresenter() {
        // Assigns the presenter field inherited from the base fragment; no separate field is
        // declared here.
        presenter = new MainPresenter(this);
        return presenter;
    }

    @Override
    protected void initViews(View view, Bundle savedInstanceState) {
        zmtMineTitle.setTitleName("生字");

        tlStudy.addTab(tlStudy.newTab());
        tlStudy.addTab(tlStudy.newTab());
        zbbShenZiFragment = new ZbbShenZiFragment();
        zbbShenZiTjFragment = new ZbbShenZiTjFragment();
        pageList = new ArrayList<>();

        pageList.add(zbbShenZiFragment);
        pageList.add(zbbShenZiTjFragment);

        // Child fragment manager, so both pages live inside this fragment's lifecycle.
        FragmentManager fragmentManager = getChildFragmentManager();
        ZbbFragmentPageAdapter studyCoursePageAdapter = new ZbbFragmentPageAdapter(fragmentManager, pageList);
        vpStudyCourse.setNoScroll(true);
        vpStudyCourse.setAdapter(studyCoursePageAdapter);
        vpStudyCourse.setCurrentItem(0);
        tlStudy.setupWithViewPager(vpStudyCourse);

        // setupWithViewPager rebuilds the tabs from the adapter's pages, so titles must be set
        // after it. getTabAt(1) needs the adapter to report at least two pages.
        tlStudy.getTabAt(0).setText("生字");
        tlStudy.getTabAt(1).setText("统计");

        //指示器宽度跟随文字而不是整个标签
        tlStudy.setTabIndicatorFullWidth(false);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_shenzi;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Views are bound after the base class has inflated the layout.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the views bound in onCreateView.
        unbinder.unbind();
    }


    @Override
    public void getVersion(CheckVersionBean.InfoBean infoBean) {

    }
}
