// Stand-in for AgentWeb's AgentWeb: only the builder chain and accessors this app calls.
package com.just.agentweb;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import java.lang.reflect.Method;

/**
 * A real {@link WebView} in a frame added to the given parent, with a thin progress bar on top
 * and, after a main frame load fails, the given error layout in place of the page; a tap on it
 * reloads.
 */
public class AgentWeb {
    private static final String TAG = "AgentWeb";
    /** Token in the user agent; the app cuts the agent at it. */
    static final String USER_AGENT_TOKEN = "UCBrowser";

    public enum SecurityType {
        /** Java objects are offered to pages only when they have a JavascriptInterface method. */
        STRICT_CHECK
    }

    private final Activity mActivity;
    private final FrameLayout mFrame;
    private final WebView mWebView;
    private final ProgressBar mIndicator;
    private final int mErrorLayoutRes;
    private final Handler mMainHandler = new Handler(Looper.getMainLooper());
    private View mErrorView;

    private final AgentWebSettings mSettings = new AgentWebSettings();
    private final WebCreator mWebCreator = new WebCreator();
    private final JsInterfaceHolder mJsInterfaceHolder = new JsInterfaceHolder();
    private final IndicatorController mIndicatorController = new IndicatorController();
    private final JsAccessEntrace mJsAccessEntrace = new JsAccessEntrace();
    private final WebLifeCycle mWebLifeCycle = new WebLifeCycle();
    private final UrlLoader mUrlLoader = new UrlLoader();

    private AgentWeb(AgentBuilder b) {
        mActivity = b.activity;
        mErrorLayoutRes = b.errorLayoutRes;

        mFrame = new FrameLayout(mActivity);
        mWebView = new WebView(mActivity);
        mFrame.addView(mWebView, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        mIndicator = new ProgressBar(mActivity, null, android.R.attr.progressBarStyleHorizontal);
        mIndicator.setMax(100);
        mIndicator.setVisibility(View.GONE);
        int heightPx = Math.max(1, Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                b.indicatorHeightDp, mActivity.getResources().getDisplayMetrics())));
        mFrame.addView(mIndicator, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, heightPx));

        WebSettings settings = mWebView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        String agent = settings.getUserAgentString();
        settings.setUserAgentString((agent == null ? "" : agent + " ") + USER_AGENT_TOKEN + "/AgentWeb");

        // The builder must have a WebViewClient, because it is attached here and turns a main
        // frame error into the error layout; a missing one throws. The library falls back to its
        // own default client when none is given.
        b.webViewClient.attach(this);
        mWebView.setWebViewClient(b.webViewClient);
        mWebView.setWebChromeClient(b.webChromeClient);

        b.parent.addView(mFrame, b.layoutParams);
    }

    public static AgentBuilder with(Activity activity) {
        return new AgentBuilder(activity);
    }

    public AgentWebSettings getAgentWebSettings() {
        return mSettings;
    }

    public WebCreator getWebCreator() {
        return mWebCreator;
    }

    public JsInterfaceHolder getJsInterfaceHolder() {
        return mJsInterfaceHolder;
    }

    public IndicatorController getIndicatorController() {
        return mIndicatorController;
    }

    public JsAccessEntrace getJsAccessEntrace() {
        return mJsAccessEntrace;
    }

    public WebLifeCycle getWebLifeCycle() {
        return mWebLifeCycle;
    }

    public UrlLoader getUrlLoader() {
        return mUrlLoader;
    }

    /** Back key: goes back in the page history when it can; returns whether it did. */
    public boolean handleKeyEvent(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && mWebView.canGoBack()) {
            hideErrorView();
            mWebView.goBack();
            return true;
        }
        return false;
    }

    void loadUrl(String url) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        hideErrorView();
        mIndicatorController.setProgress(0);
        mWebView.loadUrl(url);
    }

    /** Called by the WebViewClient when the main frame failed to load. */
    void onMainFrameError() {
        mIndicator.setVisibility(View.GONE);
        if (mErrorView == null) {
            mErrorView = LayoutInflater.from(mActivity).inflate(mErrorLayoutRes, mFrame, false);
            mErrorView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mUrlLoader.reload();
                }
            });
            mFrame.addView(mErrorView);
        }
        mErrorView.setVisibility(View.VISIBLE);
        mWebView.setVisibility(View.INVISIBLE);
    }

    private void hideErrorView() {
        if (mErrorView != null) {
            mErrorView.setVisibility(View.GONE);
        }
        mWebView.setVisibility(View.VISIBLE);
    }

    public static final class AgentBuilder {
        private final Activity activity;
        private ViewGroup parent;
        private ViewGroup.LayoutParams layoutParams;
        private int indicatorHeightDp;
        private WebChromeClient webChromeClient;
        private WebViewClient webViewClient;
        private int errorLayoutRes;

        AgentBuilder(Activity activity) {
            this.activity = activity;
        }

        public AgentBuilder setAgentWebParent(ViewGroup parent, ViewGroup.LayoutParams layoutParams) {
            this.parent = parent;
            this.layoutParams = layoutParams;
            return this;
        }

        /** The bar keeps the default colour (the app passes -1); height is in dp. */
        public AgentBuilder useDefaultIndicator(int color, int heightDp) {
            this.indicatorHeightDp = heightDp;
            return this;
        }

        public AgentBuilder setWebChromeClient(WebChromeClient webChromeClient) {
            this.webChromeClient = webChromeClient;
            return this;
        }

        public AgentBuilder setWebViewClient(WebViewClient webViewClient) {
            this.webViewClient = webViewClient;
            return this;
        }

        /** The layout shown after a main frame error; a tap anywhere on it reloads (the app passes -1). */
        public AgentBuilder setMainFrameErrorView(int layoutRes, int clickId) {
            this.errorLayoutRes = layoutRes;
            return this;
        }

        /** STRICT_CHECK, the only type: see JsInterfaceHolder. */
        public AgentBuilder setSecurityType(SecurityType securityType) {
            return this;
        }

        /** ASK, the only way: see WebViewClient. */
        public AgentBuilder setOpenOtherPageWays(DefaultWebClient.OpenOtherPageWays ways) {
            return this;
        }

        /** Links that no app and not the WebView can open are dropped, as WebViewClient always does. */
        public AgentBuilder interceptUnkownUrl() {
            return this;
        }

        public PreAgentWeb createAgentWeb() {
            return new PreAgentWeb(new AgentWeb(this));
        }
    }

    public static final class PreAgentWeb {
        private final AgentWeb agentWeb;

        PreAgentWeb(AgentWeb agentWeb) {
            this.agentWeb = agentWeb;
        }

        /**
         * Does nothing, since the constructor run by createAgentWeb has already set up the view,
         * settings and clients; in the library, ready() is the step that does that setup.
         */
        public PreAgentWeb ready() {
            return this;
        }

        public AgentWeb go(String url) {
            agentWeb.loadUrl(url);
            return agentWeb;
        }
    }

    public final class AgentWebSettings {
        public WebSettings getWebSettings() {
            return mWebView.getSettings();
        }
    }

    public final class WebCreator {
        public WebView getWebView() {
            return mWebView;
        }
    }

    public final class JsInterfaceHolder {
        /** Offers obj to pages as window[name]; under STRICT_CHECK it needs a JavascriptInterface method. */
        public JsInterfaceHolder addJavaObject(String name, Object obj) {
            boolean annotated = false;
            for (Method m : obj.getClass().getMethods()) {
                if (m.isAnnotationPresent(JavascriptInterface.class)) {
                    annotated = true;
                    break;
                }
            }
            if (!annotated) {
                Log.w(TAG, "refused " + name + ": no @JavascriptInterface method");
                return this;
            }
            mWebView.addJavascriptInterface(obj, name);
            return this;
        }
    }

    public final class IndicatorController {
        /** Shows the bar while under 100 and hides it at 100. */
        public void setProgress(final int progress) {
            runOnMain(new Runnable() {
                @Override
                public void run() {
                    mIndicator.setProgress(progress);
                    mIndicator.setVisibility(progress >= 100 ? View.GONE : View.VISIBLE);
                }
            });
        }
    }

    public final class JsAccessEntrace {
        /** Calls method() in the page; any thread. */
        public void quickCallJs(final String method) {
            if (TextUtils.isEmpty(method)) {
                return;
            }
            runOnMain(new Runnable() {
                @Override
                public void run() {
                    mWebView.evaluateJavascript(method + "()", null);
                }
            });
        }
    }

    public final class WebLifeCycle {
        public void onResume() {
            mWebView.onResume();
        }

        public void onPause() {
            mWebView.onPause();
        }

        public void onDestroy() {
            mWebView.stopLoading();
            if (mFrame.getParent() instanceof ViewGroup) {
                ((ViewGroup) mFrame.getParent()).removeView(mFrame);
            }
            mFrame.removeView(mWebView);
            mWebView.destroy();
        }
    }

    public final class UrlLoader {
        public void reload() {
            hideErrorView();
            mIndicatorController.setProgress(0);
            mWebView.reload();
        }
    }

    private void runOnMain(Runnable r) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            r.run();
        } else {
            mMainHandler.post(r);
        }
    }
}
