/*
 * Home tab that shows a title, a banner and five entry tiles. initViews sets the title and asks
 * the presenter for version info. getVersion, the IMainView callback, then loads a remote or
 * bundled banner and arms its click. When showState is 1, a banner tap opens the app named by
 * APP_PACKAGE_NAME, or its store page if that app is absent. All five tiles post the same EventBus
 * message rather than navigating themselves.
 */
package com.garviza.zidian.ui.main.fragment;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.garviza.zidian.EventBusUtil.EventBusUtil;
import com.garviza.zidian.EventBusUtil.EventMessage;
import com.garviza.zidian.R;
import com.garviza.zidian.base.fragment.BaseMvpFragment;
import com.garviza.zidian.title.ZbbMineTitle;
import com.garviza.zidian.ui.main.presenter.MainPresenter;
import com.garviza.zidian.ui.model.CheckVersionBean;
import com.garviza.zidian.ui.view.IMainView;
import com.garviza.zidian.utils.glide.GlideImageUtil;

public class IndexFragment extends BaseMvpFragment<MainPresenter> implements IMainView {
    Unbinder unbinder;

    @BindView(R.id.iv_bishun)
    ImageView ivBishun;
    @BindView(R.id.zmt_mine_title)
    ZbbMineTitle zmtMineTitle;
    @BindView(R.id.ll_search)
    LinearLayout llSearch;
    @BindView(R.id.iv_duying)
    ImageView ivDuying;
    @BindView(R.id.iv_fanyici)
    ImageView ivFanyici;
    @BindView(R.id.iv_ciyu)
    ImageView ivCiyu;
    @BindView(R.id.iv_banner)
    ImageView ivBanner;


    public static final  String APP_PACKAGE_NAME ="com.hdkj.zbb";

    @Override
    public int getLayoutId() {
        return R.layout.fragment_index;
    }

    @Override
    protected MainPresenter createPresenter() {
        // The presenter is stored in the inherited field as well as returned, since initViews
        // reads presenter directly.
        presenter = new MainPresenter(this);
        return presenter;
    }

    @Override
    protected void initViews(View view, Bundle savedInstanceState) {

        zmtMineTitle.setTitleName("小学字典");

        presenter.queryVersion();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Binding runs on the view returned by the base class, and the Unbinder is kept so
        // onDestroyView can release the views.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Runs after super. A second unbind on the same Unbinder throws IllegalStateException, so
        // this must run once per created view.
        unbinder.unbind();
    }


    @OnClick({R.id.iv_bishun, R.id.ll_search, R.id.iv_duying, R.id.iv_fanyici, R.id.iv_ciyu})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_bishun:
            case R.id.ll_search:
            case R.id.iv_duying:
            case R.id.iv_fanyici:
            case R.id.iv_ciyu:
                // Every tile sends code 4002, so a receiver cannot tell which tile was tapped.
                EventBusUtil.sendEvent(new EventMessage<>(4002));
                break;
        }
    }

    @Override
    public void getVersion(final CheckVersionBean.InfoBean bean) {

        // A null or empty URL falls back to the bundled icon_banner image.
        if (bean.getImgUrl() != null && !TextUtils.isEmpty(bean.getImgUrl())) {
            GlideImageUtil.getInstance().showImageView(getActivity(), bean.getImgUrl(), ivBanner);
        } else {
            GlideImageUtil.getInstance().showImageView(getActivity(), R.mipmap.icon_banner, ivBanner);
        }
        //图片的显示也加点击跳转的东西
        ivBanner.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each getVersion call replaces this listener, so the showState checked is the one
                // from the latest bean. Any value other than 1 makes taps do nothing.
                if (bean.getShowState() == 1){
                    launchapp(getActivity());
                }
            }
        });

    }


    /**
     * 跳转功能
     */
    private void launchapp(Context context) {

        if (isAppInstalled(context, APP_PACKAGE_NAME)) {
            context.startActivity(context.getPackageManager().getLaunchIntentForPackage(APP_PACKAGE_NAME)); //这里APP_PACAGE为要打开的APP包名，例如支付宝为 com.eg.android.AlipayGphone
        } else {
            goToMarket(context, APP_PACKAGE_NAME);
        }

    }

    /**
     * 跳转到商店
     */
    private void goToMarket(Context context, String packageName) { //packageName参数为要打开的APP包名，例如支付宝为 com.eg.android.AlipayGphone
        Uri uri = Uri.parse("market://details?id=" + packageName);
        Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
        try {
            // When no activity handles the market URI, the exception is swallowed and the tap has
            // no visible effect.
            context.startActivity(goToMarket);
        } catch (Exception e) {

        }
    }

    /**
     * 检查应用是否已安装
     */
    private boolean isAppInstalled(Context context, String packageName) {
        try {
            // getPackageInfo throws when the package is not installed. Flags 0 request no extra
            // detail, so this is only a presence check.
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }
}
