// Stand-in for AgentWeb's WebViewClient: the base the app subclasses.
package com.just.agentweb;

import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.webkit.WebView;

import java.net.URISyntaxException;

/**
 * http(s) links load in the WebView; other links go, once the user agrees, to the app that
 * handles them, and are dropped when none does. A main frame error makes AgentWeb show its
 * error layout.
 */
public class WebViewClient extends android.webkit.WebViewClient {
    private AgentWeb mAgentWeb;

    void attach(AgentWeb agentWeb) {
        mAgentWeb = agentWeb;
    }

    /** The platform's WebResourceRequest overload hands the link on to this one. */
    @SuppressWarnings("deprecation")
    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        String scheme = Uri.parse(url).getScheme();
        if (scheme == null || "http".equalsIgnoreCase(scheme) || "https".equalsIgnoreCase(scheme)
                || "about".equalsIgnoreCase(scheme) || "file".equalsIgnoreCase(scheme)
                || "data".equalsIgnoreCase(scheme) || "javascript".equalsIgnoreCase(scheme)) {
            return false;
        }
        final Context context = view.getContext();
        final Intent intent;
        try {
            intent = url.startsWith("intent:") ? Intent.parseUri(url, Intent.URI_INTENT_SCHEME)
                    : new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        } catch (URISyntaxException e) {
            return true;
        }
        intent.addCategory(Intent.CATEGORY_BROWSABLE);
        intent.setComponent(null);
        intent.setSelector(null);
        if (intent.resolveActivity(context.getPackageManager()) == null) {
            // No app handles it and the WebView cannot show it.
            return true;
        }
        new AlertDialog.Builder(context)
                .setMessage("打开其他应用？")
                .setNegativeButton(android.R.string.cancel, null)
                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        try {
                            context.startActivity(intent);
                        } catch (ActivityNotFoundException ignored) {
                            // The app went away between the check and the start.
                        }
                    }
                })
                .show();
        return true;
    }

    /** Since Android 6 the newer overload hands main frame errors on to this one. */
    @SuppressWarnings("deprecation")
    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        mAgentWeb.onMainFrameError();
    }
}
