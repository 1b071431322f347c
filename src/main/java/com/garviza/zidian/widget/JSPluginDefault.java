/*
 * Java object that ZBBWebView registers as zbbBridge, so page script can call its
 * @JavascriptInterface methods and have script run back in the same AgentWeb page.
 */
package com.garviza.zidian.widget;

import android.content.Context;
import android.webkit.JavascriptInterface;

import com.just.agentweb.AgentWeb;
import com.garviza.zidian.base.LangYuApplication;

public class JSPluginDefault {
	/**
	 * Its JS access entry runs the script strings passed in from the page.
	 */
	AgentWeb wvWebH5;
	WebViewShareView shareView;

	public JSPluginDefault(AgentWeb wvWebH5, WebViewShareView shareView){
		this.wvWebH5 = wvWebH5;
		this.shareView = shareView;
	}
	public JSPluginDefault(AgentWeb wvWebH5){
		this.wvWebH5 = wvWebH5;
	}
	
	/**
	 * Falls back to the application instance when no AgentWeb was given.
	 */
	private Context getContext() {
		if (wvWebH5 == null) {
			return LangYuApplication.getInstance();
		}
		return wvWebH5.getWebCreator().getWebView().getContext();
	}
	
	/**
	 * Called from page script on a background thread; if running js throws, fallbackJs is run
	 * instead. With a null wvWebH5 both calls throw.
	 */
	@JavascriptInterface
	public void PluginNavigation_pageFinish(String js, String fallbackJs) {
		try {
			wvWebH5.getJsAccessEntrace().quickCallJs(js);
		} catch (Exception e) {
			wvWebH5.getJsAccessEntrace().quickCallJs(fallbackJs);
		}
	}

	/**
	 * Same run-then-fallback behaviour as PluginNavigation_pageFinish.
	 */
	@JavascriptInterface
	public void PluginNavigation_pageHome(String js, String fallbackJs) {
		try {
			wvWebH5.getJsAccessEntrace().quickCallJs(js);
		} catch (Exception e) {
			wvWebH5.getJsAccessEntrace().quickCallJs(fallbackJs);
		}
	}
}
