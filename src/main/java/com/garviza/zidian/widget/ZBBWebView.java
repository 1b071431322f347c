/*
 * Wraps AgentWeb setup for an Activity. Every constructor runs init, which attaches a web view to
 * the container, loads url at once, rewrites the user agent, turns on remote debugging for
 * debuggable builds and registers JSPluginDefault as zbbBridge. A WebViewClient or WebChromeClient
 * from the caller replaces the built-in one when it is not null. The built-in chrome client
 * reports titles through mListener without a null check, so setWebviewListener must be called
 * before the page reports a title.
 */
package com.garviza.zidian.widget;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.pm.ApplicationInfo;
import android.graphics.Bitmap;
import android.os.Build;
import android.view.ViewGroup;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.just.agentweb.AgentWeb;
import com.just.agentweb.DefaultWebClient;
import com.just.agentweb.WebChromeClient;
import com.just.agentweb.WebViewClient;
import com.garviza.zidian.R;
import com.garviza.zidian.base.LangYuApplication;
import com.garviza.zidian.utils.VersionUtils;

public class ZBBWebView {
	AgentWeb wvWebH5;

	OnListenerWebCallBack mListener;
	/**
	 * Built-in client used when no WebViewClient is passed; it does nothing on page start and
	 * leaves URL overrides to AgentWeb's base class.
	 */
	private WebViewClient mWebViewClient = new WebViewClient(){
		@Override
		public void onPageStarted(WebView web, String url, Bitmap bitmap) {
		}

		@Override
		public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
			return super.shouldOverrideUrlLoading(view, request);
		}
	};
	private WebChromeClient mWebChromeClient = new WebChromeClient(){
		@Override
		public void onProgressChanged(WebView view, int newProgress) {
			// Only the final value 100 reaches the indicator; intermediate progress values are
			// dropped.
			if(newProgress == 100) {
				wvWebH5.getIndicatorController().setProgress(newProgress);
			}
		}

		@Override
		public void onReceivedTitle(WebView web, String title) {
			// Titles contained in the current URL are not reported: a title 'a.html' for a URL
			// ending in '/a.html' is skipped, while 'Home' is passed on.
			if(!web.getUrl().contains(title))
				mListener.onTitle(title);
		}
	};

	public ZBBWebView(Activity context, FrameLayout webViewContainer, String url){
		this(context, webViewContainer, url, null);
	}

	public ZBBWebView(Activity context, FrameLayout webViewContainer, String url, WebViewShareView webViewShareView){
		// The two nulls select the built-in clients.
		this(context, webViewContainer, url, null, null, webViewShareView);
	}

	public ZBBWebView(Activity context, FrameLayout webViewContainer, String url,
					  WebViewClient agentClient, WebChromeClient chromeClient, WebViewShareView webViewShareView){
		init(context, webViewContainer, url, agentClient, chromeClient, webViewShareView);
	}

	public AgentWeb getAgentWeb(){
		// onInit fires only when no AgentWeb is held, and a listener must be set by then.
		if(wvWebH5 == null) mListener.onInit();
		return wvWebH5;
	}
	@SuppressLint("ObsoleteSdkInt")
	private void init(Activity context, ViewGroup webViewContainer, String url,
					  WebViewClient agentClient, WebChromeClient chromeClient, WebViewShareView webViewShareView){
		wvWebH5 = AgentWeb.with(context)
				.setAgentWebParent(webViewContainer, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
				.useDefaultIndicator(-1, 1)
				.setWebChromeClient(chromeClient == null ? mWebChromeClient : chromeClient)
				.setWebViewClient(agentClient == null ? mWebViewClient : agentClient)
				.setMainFrameErrorView(R.layout.agentweb_error_page, -1)
				.setSecurityType(AgentWeb.SecurityType.STRICT_CHECK)
				.setOpenOtherPageWays(DefaultWebClient.OpenOtherPageWays.ASK)
				.interceptUnkownUrl()
				.createAgentWeb()
				.ready()
				.go(url);
		// Keep the user agent up to the "UCBrowser" token and append the app tag and version
		String userAgent = wvWebH5.getAgentWebSettings().getWebSettings().getUserAgentString();
		// If the user agent has no UCBrowser token, indexOf returns -1 and substring throws. No
		// space is inserted, so 'A B UCBrowser/1' becomes 'A B zbb/' followed by the version name.
		String ucAgent = userAgent.substring(0, userAgent.indexOf("UCBrowser"))  + "zbb/"
				+VersionUtils.getInstance(LangYuApplication.getInstance()).getVersionName();
		wvWebH5.getAgentWebSettings().getWebSettings().setUserAgentString(ucAgent);
		// setWebContentsDebuggingEnabled exists from KITKAT; it applies to every WebView in the
		// process and is on only when the app is built debuggable.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
			WebView.setWebContentsDebuggingEnabled(
					(context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0);
		}
		// zbbBridge is the global name page script uses to reach JSPluginDefault, e.g.
		// zbbBridge.PluginNavigation_pageFinish(js, fallbackJs).
		wvWebH5.getJsInterfaceHolder().addJavaObject("zbbBridge", new JSPluginDefault(wvWebH5, webViewShareView));
	}

	public void setWebviewListener(OnListenerWebCallBack listener){
		mListener = listener;
	}

	/**
	 * Caller callbacks: getAgentWeb calls onInit when no AgentWeb is held, and the built-in chrome
	 * client calls onTitle.
	 */
	public interface OnListenerWebCallBack{
		void onInit();
		void onTitle(String title);
	}
}
