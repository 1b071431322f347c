/*
 * Tests the web screen that WebH5CompatActivity builds inside fl_wb, opened the way the app opens
 * it. open() calls ZBBRouterJump.toWebH5 from a plain activity and replays the intent that call
 * started. Each test then drives the WebView through Robolectric's ShadowWebView, feeding it
 * titles, history entries, load errors and bridge calls, and checks what the screen shows or runs.
 * webViewOf searches fl_wb's view tree for the WebView. The main looper is idled wherever the
 * screen's reaction is posted rather than immediate.
 */
package com.garviza.zidian.ui;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.widget.TextView;

import com.garviza.zidian.AppTestSupport;
import com.garviza.zidian.R;
import com.garviza.zidian.ui.main.Activity.WebH5CompatActivity;
import com.garviza.zidian.widget.JSPluginDefault;
import com.hdkj.zbb.urlrouter.business.ZBBRouterJump;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowWebView;

import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class WebH5CompatActivityTest {

    /**
     * An escaped query, a space and a fragment make the test show that the URL reaches loadUrl
     * unchanged through the router's intent.
     */
    private static final String PAGE = "https://help.example/zi?q=%E4%BA%BA&a=1 b#top";

    @Test
    public void routerOpensThePageInTheFrame() {
        WebH5CompatActivity web = open(PAGE);
        WebView webView = webViewOf(web);
        assertEquals(PAGE, shadowOf(webView).getLastLoadedUrl());
        assertTrue(webView.isShown());
    }

    @Test
    public void plainExtraIsTheFallbackAndNoUrlClosesTheScreen() {
        // A hand-built intent carrying only the appUrl extra, bypassing the router, shows that the
        // screen still loads from it.
        Intent extra = new Intent(RuntimeEnvironment.getApplication(), WebH5CompatActivity.class)
                .putExtra("appUrl", "https://help.example/plain");
        WebH5CompatActivity web = Robolectric.buildActivity(WebH5CompatActivity.class, extra).setup().get();
        assertEquals("https://help.example/plain", shadowOf(webViewOf(web)).getLastLoadedUrl());
        assertFalse(web.isFinishing());

        // An empty URL must finish the screen during setup; a null last-loaded URL proves that
        // loadUrl was never called.
        WebH5CompatActivity empty = open("");
        assertTrue(empty.isFinishing());
        assertNull(shadowOf(webViewOf(empty)).getLastLoadedUrl());
    }

    @Test
    public void pageTitleGoesToTheTitleBarUnlessPartOfTheUrl() {
        WebH5CompatActivity web = open(PAGE);
        WebView webView = webViewOf(web);
        TextView title = web.findViewById(R.id.tv_title_text);
        shadowOf(webView).getWebChromeClient().onReceivedTitle(webView, "汉字帮助");
        assertEquals("汉字帮助", title.getText().toString());
        // A title that is part of the URL, here its host and path, is ignored, so the earlier
        // title stays.
        shadowOf(webView).getWebChromeClient().onReceivedTitle(webView, "help.example/zi");
        assertEquals("汉字帮助", title.getText().toString());
    }

    @Test
    public void backKeyGoesBackInThePageBeforeClosing() {
        WebH5CompatActivity web = open(PAGE);
        ShadowWebView shadow = shadowOf(webViewOf(web));
        // Two history entries make canGoBack true, so the first back press must step back inside
        // the page.
        shadow.pushEntryToHistory(PAGE);
        shadow.pushEntryToHistory("https://help.example/next");

        pressBack(web);
        assertEquals(1, shadow.getGoBackInvocations());
        assertFalse(web.isFinishing());

        // After one step back only one entry is left, so this press finishes the screen; the count
        // staying at 1 proves there was no second goBack.
        pressBack(web);
        assertEquals(1, shadow.getGoBackInvocations());
        assertTrue(web.isFinishing());
    }

    @Test
    public void bridgeCallsRunTheGivenScript() throws Exception {
        WebH5CompatActivity web = open(PAGE);
        ShadowWebView shadow = shadowOf(webViewOf(web));
        // The bridge is looked up under the name it was registered with; the cast fails if the
        // screen registers another type.
        JSPluginDefault bridge = (JSPluginDefault) shadow.getJavascriptInterface("zbbBridge");

        // The first argument must be evaluated as a call: closePage becomes closePage().
        callFromPage(() -> bridge.PluginNavigation_pageFinish("closePage", "fallback"));
        assertEquals("closePage()", shadow.getLastEvaluatedJavascript());
        callFromPage(() -> bridge.PluginNavigation_pageHome("goHome", "fallback"));
        assertEquals("goHome()", shadow.getLastEvaluatedJavascript());
    }

    @Test
    public void failedMainFrameShowsTheErrorPage() {
        WebH5CompatActivity web = open(PAGE);
        WebView webView = webViewOf(web);
        android.webkit.WebViewClient client = shadowOf(webView).getWebViewClient();

        // An error for a sub-resource, not the main frame, must leave the page shown with no error
        // text.
        client.onReceivedError(webView, request(false), error());
        assertTrue(webView.isShown());
        assertFalse(AppTestSupport.shownTexts(web.findViewById(R.id.fl_wb)).contains("页面加载失败，点击重试"));

        client.onReceivedError(webView, request(true), error());
        // Idling runs whatever the error callback posted, so the switch to the error page has
        // happened before the checks.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(webView.isShown());
        assertTrue(AppTestSupport.shownTexts(web.findViewById(R.id.fl_wb)).contains("页面加载失败，点击重试"));

        ((ViewGroup) webView.getParent()).getChildAt(2).performClick(); // the error page: a tap retries
        shadowOf(Looper.getMainLooper()).idle();
        // One reload, with the WebView shown again, proves that the retry both reloads and brings
        // the page back.
        assertEquals(1, shadowOf(webView).getReloadInvocations());
        assertTrue(webView.isShown());
    }

    private static WebH5CompatActivity open(String url) {
        // The plain Activity only launches: its shadow records the router's start, and that intent
        // then builds the real screen.
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        ZBBRouterJump.toWebH5(from, url);
        Intent intent = shadowOf(from).getNextStartedActivity();
        return Robolectric.buildActivity(WebH5CompatActivity.class, intent).setup().get();
    }

    /** The WebView the screen put in fl_wb. */
    static WebView webViewOf(Activity activity) {
        return find(activity.findViewById(R.id.fl_wb));
    }

    /**
     * Depth-first search that returns the first WebView found, or null when the tree has none.
     */
    private static WebView find(View view) {
        if (view instanceof WebView) {
            return (WebView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                WebView found = find(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static void pressBack(Activity activity) {
        // Both DOWN and UP are sent so that back handling on either one is exercised; idling then
        // runs any posted finish or goBack.
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Calls a bridge method on another thread, as the page's script does, then runs what it posted. */
    private static void callFromPage(Runnable call) throws Exception {
        // join makes sure the call has returned before idling, so everything it posted is already
        // queued on the main looper.
        Thread page = new Thread(call);
        page.start();
        page.join();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static WebResourceRequest request(boolean mainFrame) {
        // Only isForMainFrame differs between the two error calls in
        // failedMainFrameShowsTheErrorPage.
        return new WebResourceRequest() {
            public Uri getUrl() { return Uri.parse(PAGE); }
            public boolean isForMainFrame() { return mainFrame; }
            public boolean isRedirect() { return false; }
            public boolean hasGesture() { return false; }
            public String getMethod() { return "GET"; }
            public Map<String, String> getRequestHeaders() { return java.util.Collections.emptyMap(); }
        };
    }

    private static WebResourceError error() {
        return new WebResourceError() {
            // -2 is WebViewClient.ERROR_HOST_LOOKUP, which matches the description below.
            public int getErrorCode() { return -2; }
            public CharSequence getDescription() { return "net::ERR_NAME_NOT_RESOLVED"; }
        };
    }
}
