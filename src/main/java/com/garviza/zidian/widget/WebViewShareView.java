/*
 * RelativeLayout subclass that ZBBWebView passes into JSPluginDefault; its constructors only hand
 * the context and attributes to the superclass.
 */
package com.garviza.zidian.widget;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

public class WebViewShareView extends RelativeLayout {
	private static String TAG = "WebViewShareView";
	RelativeLayout rlShareNoVipLayout;
	TextView tvShareNoVipTitle;
	ImageView ivShareNoVipImage;
	ImageView ivShareNoVipQrcode;
	TextView tvShareNoVipPrice;
	ImageView ivShareNoVipHead;
	TextView tvShareNoVipName;
	private int totalPicCount = 0;
	private int picCount = 0;

	/**
	 * The no-argument Handler binds to the Looper of the constructing thread, so the view must be
	 * created on a thread that has one, such as the main thread.
	 */
	private Handler mHandler = new Handler();
	private int delayMillis = 1500;

	public WebViewShareView(final Context context, AttributeSet attributeset) {
		super(context, attributeset);

	}
	
	public WebViewShareView(final Context context) {
		this(context, null);

	}

}
