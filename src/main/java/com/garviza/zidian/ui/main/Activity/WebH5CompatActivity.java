/*
 * Shows a web page inside the screen and puts each page title into the title bar. initView takes
 * the URL from the router parameters, decoding it, or else from the intent extra, closes the
 * screen when none is found, and builds a ZBBWebView in the container. Key events and the pause,
 * resume and destroy steps are passed to the wrapped agent web, so back navigation and page state
 * follow the activity.
 */
package com.garviza.zidian.ui.main.Activity;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.widget.FrameLayout;

import com.hdkj.zbb.urlrouter.business.RouteUtils;
import com.hdkj.zbb.urlrouter.business.ZBBRouterJump;
import com.garviza.zidian.R;
import com.garviza.zidian.base.activity.BaseCompatActivity;
import com.garviza.zidian.title.ZbbTitleBar;
import com.garviza.zidian.widget.ZBBWebView;

/**
 * Description :webview 展示界面
 */
public class WebH5CompatActivity extends BaseCompatActivity implements ZBBWebView.OnListenerWebCallBack{
    private ZbbTitleBar zbbTitleBar;

    private ZBBWebView wvWebH5;

    private FrameLayout flWebContainer;

    private String webUrl;


    @Override
    public int getLayoutResId() {
        return R.layout.activity_web_h5;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        zbbTitleBar = (ZbbTitleBar) findViewById(R.id.ztb_title);
        zbbTitleBar.setBackgroudColor(Color.WHITE);
        zbbTitleBar.setLeftIconCommonClickListener(this);
        flWebContainer = (FrameLayout) findViewById(R.id.fl_wb);


        // Router parameters win when they hold a non-empty URL; the intent extra is the fallback
        // for plain intents.
        if (mParams != null && !TextUtils.isEmpty(mParams.get(ZBBRouterJump.KEY_APP_URL))) {
            webUrl = RouteUtils.decodeStr(mParams.get(ZBBRouterJump.KEY_APP_URL));
            try {
                if (!TextUtils.isEmpty(mParams.get("webview_is_token")))
                Boolean.parseBoolean(mParams.get("webview_is_token"));
            } catch (Exception e) {
            }
        } else {
           webUrl=getIntent().getStringExtra(ZBBRouterJump.KEY_APP_URL);
        }
        if (TextUtils.isEmpty(webUrl)) {
            finish();
        }

        wvWebH5=new ZBBWebView(this,flWebContainer,webUrl);
        // Registered so onTitle can copy each page title into the title bar.
        wvWebH5.setWebviewListener(this);
    }

    @Override
    public void onInit() {
    }

    @Override
    public void onTitle(String s) {
        zbbTitleBar.setTitleText(s);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The web view gets the key first, so back moves through page history; only an unhandled
        // key reaches the activity.
        return wvWebH5.getAgentWeb().handleKeyEvent(keyCode, event) || super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onPause() {
        wvWebH5.getAgentWeb().getWebLifeCycle().onPause();
        super.onPause();
    }

    @Override
    protected void onResume() {
        wvWebH5.getAgentWeb().getWebLifeCycle().onResume();
        super.onResume();
    }

    private void refresh() {
        wvWebH5.getAgentWeb().getUrlLoader().reload();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The null checks cover a destroy that happens before initView built the web view or
        // before its agent exists.
        if (wvWebH5 != null)
            if (wvWebH5.getAgentWeb() != null) {
                wvWebH5.getAgentWeb().getWebLifeCycle().onDestroy();
            }

    }


    /**
     * 返回webview 的地址
     *
     * @param appUrl
     * @return
     */
    private String getWebH5Token(String appUrl) {
        try {
            // Returns the URL unchanged; a null or empty URL, or any exception, gives back the
            // input as it is.
            if (!TextUtils.isEmpty(appUrl)) {
                StringBuffer sb = new StringBuffer(appUrl);
                return sb.toString();
            }
            return appUrl;
        } catch (Exception e) {
            return appUrl;
        }
    }


}
