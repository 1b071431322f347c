// Stand-in for AgentWeb's AgentWeb: only the builder chain and accessors this app calls.
package com.just.agentweb;

import android.app.Activity;
import android.content.res.ColorStateList;
import android.os.Build;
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
 * and, after a main frame load fails, the given error layout in place of the page.
 */
public class AgentWeb {
    private static final String TAG = "AgentWeb";
    /** Token in the user agent; the app cuts the agent at it. */
    static final String USER_AGENT_TOKEN = "UCBrowser";

    public enum SecurityType {
        /** Java objects are offered to pages as given. */
        DEFAULT_CHECK,
        /** Java objects are offered only where the platform limits pages to their annotated methods. */
        STRICT_CHECK
    }

    private final Activity mActivity;
    private final FrameLayout mFrame;
    private final WebView mWebView;
    private final ProgressBar mIndicator;
    private final int mErrorLayoutRes;
    private final int mErrorClickId;
    private final SecurityType mSecurityType;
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
        mErrorClickId = b.errorClickId;
        mSecurityType = b.securityType;

        mFrame = new FrameLayout(mActivity);
        mWebView = new WebView(mActivity);
        mFrame.addView(mWebView, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        if (b.useIndicator) {
            mIndicator = new ProgressBar(mActivity, null, android.R.attr.progressBarStyleHorizontal);
            mIndicator.setMax(100);
            mIndicator.setVisibility(View.GONE);
            if (b.indicatorColor != -1 && Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                mIndicator.setProgressTintList(ColorStateList.valueOf(b.indicatorColor));
            }
            int heightPx = Math.max(1, Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                    b.indicatorHeightDp, mActivity.getResources().getDisplayMetrics())));
            mFrame.addView(mIndicator, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, heightPx));
        } else {
            mIndicator = null;
        }

        WebSettings settings = mWebView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        String agent = settings.getUserAgentString();
        settings.setUserAgentString((agent == null ? "" : agent + " ") + USER_AGENT_TOKEN + "/AgentWeb");

        WebViewClient client = b.webViewClient != null ? b.webViewClient : new WebViewClient();
        client.attach(this, b.openOtherPageWays, b.interceptUnknownUrl);
        mWebView.setWebViewClient(client);
        WebChromeClient chromeClient = b.webChromeClient != null ? b.webChromeClient : new WebChromeClient();
        chromeClient.attach(this);
        mWebView.setWebChromeClient(chromeClient);

        b.parent.addView(mFrame, b.layoutParams != null ? b.layoutParams : new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public static AgentBuilder with(Activity activity) {
        if (activity == null) {
            throw new NullPointerException("activity can not be null");
        }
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
        if (mIndicator != null) {
            mIndicator.setVisibility(View.GONE);
        }
        if (mErrorLayoutRes == 0 || mErrorLayoutRes == -1) {
            return;
        }
        if (mErrorView == null) {
            mErrorView = LayoutInflater.from(mActivity).inflate(mErrorLayoutRes, mFrame, false);
            View retry = mErrorClickId == -1 ? mErrorView : mErrorView.findViewById(mErrorClickId);
            if (retry != null) {
                retry.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mUrlLoader.reload();
                    }
                });
            }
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
        private boolean useIndicator;
        private int indicatorColor = -1;
        private int indicatorHeightDp = 2;
        private WebChromeClient webChromeClient;
        private WebViewClient webViewClient;
        private int errorLayoutRes = -1;
        private int errorClickId = -1;
        private SecurityType securityType = SecurityType.DEFAULT_CHECK;
        private DefaultWebClient.OpenOtherPageWays openOtherPageWays = DefaultWebClient.OpenOtherPageWays.ASK;
        private boolean interceptUnknownUrl;

        AgentBuilder(Activity activity) {
            this.activity = activity;
        }

        public AgentBuilder setAgentWebParent(ViewGroup parent, ViewGroup.LayoutParams layoutParams) {
            this.parent = parent;
            this.layoutParams = layoutParams;
            return this;
        }

        /** color -1 keeps the default colour; height is in dp. */
        public AgentBuilder useDefaultIndicator(int color, int heightDp) {
            this.useIndicator = true;
            this.indicatorColor = color;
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

        /** The layout shown after a main frame error; a tap on clickId (-1: anywhere) reloads. */
        public AgentBuilder setMainFrameErrorView(int layoutRes, int clickId) {
            this.errorLayoutRes = layoutRes;
            this.errorClickId = clickId;
            return this;
        }

        public AgentBuilder setSecurityType(SecurityType securityType) {
            this.securityType = securityType;
            return this;
        }

        public AgentBuilder setOpenOtherPageWays(DefaultWebClient.OpenOtherPageWays ways) {
            this.openOtherPageWays = ways;
            return this;
        }

        /** Links that no app and not the WebView can open are dropped. */
        public AgentBuilder interceptUnkownUrl() {
            this.interceptUnknownUrl = true;
            return this;
        }

        public PreAgentWeb createAgentWeb() {
            if (parent == null) {
                throw new IllegalStateException("setAgentWebParent must be called first");
            }
            return new PreAgentWeb(new AgentWeb(this));
        }
    }

    public static final class PreAgentWeb {
        private final AgentWeb agentWeb;

        PreAgentWeb(AgentWeb agentWeb) {
            this.agentWeb = agentWeb;
        }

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
        /**
         * Offers obj to pages as window[name]. Under STRICT_CHECK the object is refused on
         * platforms before 4.2 (where pages reach every public method) and when it has no
         * JavascriptInterface method.
         */
        public JsInterfaceHolder addJavaObject(String name, Object obj) {
            if (mSecurityType == SecurityType.STRICT_CHECK) {
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR1) {
                    Log.w(TAG, "refused " + name + ": unsafe before Android 4.2");
                    return this;
                }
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
            }
            mWebView.addJavascriptInterface(obj, name);
            return this;
        }
    }

    public final class IndicatorController {
        /** Shows the bar (when useDefaultIndicator was called) while under 100 and hides it at 100. */
        public void setProgress(final int progress) {
            runOnMain(new Runnable() {
                @Override
                public void run() {
                    if (mIndicator == null) {
                        return;
                    }
                    mIndicator.setProgress(progress);
                    mIndicator.setVisibility(progress >= 100 ? View.GONE : View.VISIBLE);
                }
            });
        }
    }

    public final class JsAccessEntrace {
        /** Calls method(params...) in the page, each param as a quoted string; any thread. */
        public void quickCallJs(String method, String... params) {
            if (TextUtils.isEmpty(method)) {
                return;
            }
            StringBuilder js = new StringBuilder(method).append('(');
            if (params != null) {
                for (int i = 0; i < params.length; i++) {
                    if (i > 0) {
                        js.append(',');
                    }
                    js.append('\'').append(params[i] == null ? "" : params[i]
                            .replace("\\", "\\\\").replace("'", "\\'")
                            .replace("\n", "\\n").replace("\r", "\\r")).append('\'');
                }
            }
            final String script = js.append(')').toString();
            runOnMain(new Runnable() {
                @Override
                public void run() {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                        mWebView.evaluateJavascript(script, null);
                    } else {
                        mWebView.loadUrl("javascript:" + script);
                    }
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
