// Stand-in for AgentWeb's WebChromeClient: the base the app subclasses.
package com.just.agentweb;

import android.webkit.WebView;

/** Reports page progress to the AgentWeb indicator unless a subclass overrides onProgressChanged. */
public class WebChromeClient extends android.webkit.WebChromeClient {
    private AgentWeb mAgentWeb;

    void attach(AgentWeb agentWeb) {
        mAgentWeb = agentWeb;
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        if (mAgentWeb != null) {
            mAgentWeb.getIndicatorController().setProgress(newProgress);
        }
    }
}
