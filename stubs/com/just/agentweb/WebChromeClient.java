// Stand-in for AgentWeb's WebChromeClient: the base the app subclasses.
package com.just.agentweb;

/** The platform's chrome client; the app's own subclass reports progress to the indicator. */
public class WebChromeClient extends android.webkit.WebChromeClient {
}
