/*
 * Start screen that shows a fixed list of four remote images in an auto-playing banner. It moves
 * on to MainActivity when the user taps a banner image or the iv_start_page_back image, and
 * finishes itself in both cases. onCreate sets the layout, looks up views by id and then builds
 * the banner. A MainPresenter is created for the IMainView contract, but the version callback
 * leaves the screen unchanged.
 */
package com.garviza.zidian.ui.main.Activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;
import com.youth.banner.loader.ImageLoader;
import com.garviza.zidian.R;
import com.garviza.zidian.base.activity.BaseActivity;
import com.garviza.zidian.ui.main.presenter.MainPresenter;
import com.garviza.zidian.ui.model.CheckVersionBean;
import com.garviza.zidian.ui.view.IMainView;

import java.util.ArrayList;

public class StartPageActivity extends BaseActivity<MainPresenter> implements IMainView, View.OnClickListener,OnBannerListener{

    public ImageView iv_start_page_back;
    /**
     * Image URLs handed to the banner; filled only in initBanner, and each entry must be a String
     * because MyLoader casts it.
     */
    private ArrayList<String> list_path = new ArrayList<>();
    private ArrayList<String> list_title;
    public Banner banner;

    ArrayList<Integer> imagPath=new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_start_page);
        iv_start_page_back = (ImageView) findViewById(R.id.iv_start_page_back);
        iv_start_page_back.setOnClickListener(this);
        banner= findViewById(R.id.banner);
        initBanner();
    }

    // 设置banner
    private void initBanner(){
        list_path.add("http://ww4.sinaimg.cn/large/006uZZy8jw1faic21363tj30ci08ct96.jpg");
        list_path.add("http://ww4.sinaimg.cn/large/006uZZy8jw1faic259ohaj30ci08c74r.jpg");
        list_path.add("http://ww4.sinaimg.cn/large/006uZZy8jw1faic2b16zuj30ci08cwf4.jpg");
        list_path.add("http://ww4.sinaimg.cn/large/006uZZy8jw1faic2e7vsaj30ci08cglz.jpg");
        // 设置图片加载
        banner.setImageLoader(new ImageLoader() {
            @Override
            public void displayImage(Context context, Object path, ImageView imageView) {
                Glide.with(context.getApplicationContext()).load(path).into(imageView);
            }
        });
        // The delay is in milliseconds, so each image stays for ten seconds.
        banner.setDelayTime(10000);// 轮播间隔时间
        banner.isAutoPlay(true);
        banner.setIndicatorGravity(6);// 指示器对齐方式
        banner.setImageLoader(new MyLoader());
        // setImages and setOnBannerListener return the banner, so the chain starts playback only
        // after the loader, timing and listener are all set.
        banner.setImages(list_path).setOnBannerListener(this).start();

    }

    // 设置监听
    @Override
    public void OnBannerClick(int position) {
        // The position is not read, so every image leads to MainActivity; finish removes this
        // screen from the back stack.
        startActivity(new Intent(StartPageActivity.this,MainActivity.class));
        finish();
    }

    // 设置图片加载
    private class MyLoader extends ImageLoader {
        @Override
        public void displayImage(Context context, Object path, ImageView imageView) {
            // 图片加载
            Glide.with(context).load((String)path).into(imageView);
        }
    }

    @Override
    protected MainPresenter createPresenter() {
        // The presenter is also stored in the inherited field before it is returned.
        presenter = new MainPresenter(StartPageActivity.this);
        return presenter;
    }

    @Override
    public void getVersion(CheckVersionBean.InfoBean bean) {

    }

    @Override
    public void onClick(View v) {
        if(v.getId()== R.id.iv_start_page_back){
            // The screen finishes right after starting MainActivity, so pressing back there does
            // not return here.
            startActivityForResult(new Intent(this,MainActivity.class),1);
            finish();
        }
    }
}
