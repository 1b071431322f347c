/*
 * Hosts four fragments in a pager driven by a bottom tab bar, and asks for version info at start.
 * initView adds the fragments in a fixed order, giving indices 0 to 3. The tab handlers and
 * receiveEvent switch pages by those numbers. MainPresenter answers the version query through
 * getVersion, which can open a dialog that cannot be cancelled and sends the user to the app
 * market page. Back needs two presses within two seconds before the task moves to the background.
 */
package com.garviza.zidian.ui.main.Activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.hjq.toast.ToastUtils;
import com.garviza.zidian.EventBusUtil.EventBusUtil;
import com.garviza.zidian.EventBusUtil.EventMessage;
import com.garviza.zidian.R;
import com.garviza.zidian.base.activity.BaseMvpCompatActivity;
import com.garviza.zidian.base.lazy.LazyViewPager;
import com.garviza.zidian.title.ZbbMainBottomView;
import com.garviza.zidian.ui.main.adapter.ZbbFragmentPageAdapter;
import com.garviza.zidian.ui.main.fragment.IndexFragment;
import com.garviza.zidian.ui.main.fragment.MineFragment;
import com.garviza.zidian.ui.main.fragment.SearchFragment;
import com.garviza.zidian.ui.main.fragment.ShenZiFragment;
import com.garviza.zidian.ui.main.presenter.MainPresenter;
import com.garviza.zidian.ui.model.CheckVersionBean;
import com.garviza.zidian.ui.view.IMainView;
import com.garviza.zidian.utils.StatusBarUtil;

import java.util.ArrayList;

public class MainActivity extends BaseMvpCompatActivity<MainPresenter> implements IMainView, ZbbMainBottomView.BottomOnClickListener {

    /**
     * The id placed in the market URI. It is a fixed string, not read from the running app's
     * context, so the market page opened is for this id.
     */
    public static final String APP_PACKAGE_NAME = "com.hdkj.zbb";

    @BindView(R.id.zmbv_main_bottom_view)
    ZbbMainBottomView zmbvMainBottomView;
    @BindView(R.id.vp_main)
    LazyViewPager vpMain;

    private IndexFragment indexFragment;
    private SearchFragment searchFragment;
    private MineFragment mineFragment;
    private ShenZiFragment shenZiFragment;
    private Dialog dialog;
    private ArrayList<Fragment> pageList;
    /**
     * Time in milliseconds of the last back press that showed the toast. At 0 the first press
     * always shows it, since the current time minus 0 exceeds 2000.
     */
    protected long exitTime = 0L;

    @Override
    public void initView(Bundle savedInstanceState) {
        StatusBarUtil.setStatusBar(this);
        StatusBarUtil.setStatusBarColor(this,Color.WHITE);
        initEventBus();
        pageList = new ArrayList<>();
        indexFragment = new IndexFragment();
        searchFragment = new SearchFragment();
        shenZiFragment = new ShenZiFragment();
        mineFragment = new MineFragment();
        // The add order fixes the page indices: IndexFragment 0, SearchFragment 1, ShenZiFragment
        // 2, MineFragment 3. Every setCurrentItem call in this class depends on them.
        pageList.add(indexFragment);
        pageList.add(searchFragment);
        pageList.add(shenZiFragment);
        pageList.add(mineFragment);
        FragmentManager fragmentManager = getSupportFragmentManager();
        ZbbFragmentPageAdapter adapter = new ZbbFragmentPageAdapter(fragmentManager, pageList);
        vpMain.setOffscreenPageLimit(3);
        vpMain.setNoScroll(true);
        vpMain.setAdapter(adapter);

        zmbvMainBottomView.setBottomIconOnClickListener(this);
        // presenter is assigned in createPresenter and read here, so it must have run before
        // initView.
        presenter.queryVersion();
    }

    /**
     * Keeps one Dialog instance, but inflates a fresh layout into it on each call. The window is
     * centered, fills the width and wraps its height. Back and outside touches cannot close it, so
     * the update button is the only control. That button opens the market and leaves the dialog
     * showing.
     */
    private void initDialog() {
        if (dialog == null) {
            dialog = new Dialog(this, R.style.dialog);
        }
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_up_date, null);

        Window window = dialog.getWindow();
        window.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(params);
        RelativeLayout update = (RelativeLayout) view.findViewById(R.id.update);


        update.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                goToMarket(MainActivity.this, APP_PACKAGE_NAME);

            }
        });

        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setContentView(view);
        dialog.show();
    }

    private void goToMarket(Context context, String packageName) {

        // 跳转到应用市场的详情页
        Uri uri = Uri.parse("market://details?id=" + packageName);
        Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
        try {
            context.startActivity(goToMarket);
        } catch (Exception e) {
            // 没有可处理的应用市场时忽略
        }
    }

    @Override
    public void onBackPressed() {
        // First press at 10,000 ms: 10,000 minus 0 is over 2,000, so the toast shows and exitTime
        // becomes 10,000. A press at 11,500 ms is within the window, and the task moves to the
        // background without finishing. A press at 12,500 ms instead shows the toast again and
        // restarts the window.
        if (System.currentTimeMillis() - exitTime > 2000) {
            ToastUtils.show("再按一次返回键退出");
            exitTime = System.currentTimeMillis();
        } else {
            moveTaskToBack(true);
        }
    }

    @Override
    protected MainPresenter createPresenter() {
        presenter = new MainPresenter(this);
        return presenter;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_main;
    }

    @Override
    public void squareOnClick(View view) {
        vpMain.setCurrentItem(0);
    }

    @Override
    public void studyOnClick(View view) {
        // Selects only the study icon, clears the other three, then moves to page 1,
        // SearchFragment.
        zmbvMainBottomView.setStudyIconSelecte(true);
        zmbvMainBottomView.setMineIconSelecte(false);
        zmbvMainBottomView.setSquareIconSelecte(false);
        zmbvMainBottomView.setShenziIconSelecte(false);
        vpMain.setCurrentItem(1);
    }

    @Override
    public void mineOnClick(View view) {
        // Selects only the mine icon, then moves to page 3, MineFragment.
        zmbvMainBottomView.setSquareIconSelecte(false);
        zmbvMainBottomView.setStudyIconSelecte(false);
        zmbvMainBottomView.setShenziIconSelecte(false);
        zmbvMainBottomView.setMineIconSelecte(true);
        vpMain.setCurrentItem(3);
    }

    @Override
    protected boolean isRegisterEventBus() {
        return true;
    }

    @Override
    protected void receiveEvent(EventMessage message) {
        // 4002 switches to page 1 and replies with 4003.
        if (message.getCode() == 4002) {
            // Sets the same icon states as studyOnClick, so the bar matches page 1 after the
            // switch.
            zmbvMainBottomView.setStudyIconSelecte(true);
            zmbvMainBottomView.setMineIconSelecte(false);
            zmbvMainBottomView.setSquareIconSelecte(false);
            zmbvMainBottomView.setShenziIconSelecte(false);
            vpMain.setCurrentItem(1);

            EventBusUtil.sendEvent(new EventMessage<>(4003));
        }
    }

    @Override
    public void shenziOnClick(View view) {
        // Selects only the shenzi icon, then moves to page 2, ShenZiFragment.
        zmbvMainBottomView.setSquareIconSelecte(false);
        zmbvMainBottomView.setStudyIconSelecte(false);
        zmbvMainBottomView.setShenziIconSelecte(true);
        zmbvMainBottomView.setMineIconSelecte(false);
        vpMain.setCurrentItem(2);
    }

    @Override
    public void getVersion(CheckVersionBean.InfoBean bean) {
        // Only a check state of 1 opens the update dialog; any other value does nothing. A
        // repeated call reuses the same Dialog with a newly inflated layout.
        if (bean.getCheckState() == 1) {
            initDialog();
        }
    }
}
