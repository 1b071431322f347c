package com.garviza.zidian.widget;

import android.content.Context;
import android.webkit.JavascriptInterface;

import com.just.agentweb.AgentWeb;
import com.garviza.zidian.base.LangYuApplication;

public class JSPluginDefault {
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
	 * Falls back to the application context when no AgentWeb was given.
	 */
	private Context getContext() {
		if (wvWebH5 == null) {
			return LangYuApplication.getInstance();
		}
		return wvWebH5.getWebCreator().getWebView().getContext();
	}
	
	/**
	 * Called from page script on a background thread; if running paramter1 throws, paramter2 is
	 * run instead. With a null wvWebH5 both calls throw.
	 */
	@JavascriptInterface
	public void PluginNavigation_pageFinish(String paramter1, String paramter2) {
		try {
			wvWebH5.getJsAccessEntrace().quickCallJs(paramter1);
		} catch (Exception e) {
			wvWebH5.getJsAccessEntrace().quickCallJs(paramter2);
		}
	}

	/**
	 * Same fallback pattern as pageFinish, for the home navigation request.
	 */
	@JavascriptInterface
	public void PluginNavigation_pageHome(String paramter1, String paramter2) {
		try {
			wvWebH5.getJsAccessEntrace().quickCallJs(paramter1);
		} catch (Exception e) {
			wvWebH5.getJsAccessEntrace().quickCallJs(paramter2);
		}
	}
}
