// Stand-in for AgentWeb's DefaultWebClient: only the OpenOtherPageWays choice this app passes.
package com.just.agentweb;

public final class DefaultWebClient {
    private DefaultWebClient() {
    }

    /** What a link that another app handles does. */
    public enum OpenOtherPageWays {
        /** Opens the other app at once. */
        DIRECT,
        /** Asks the user first. */
        ASK,
        /** Never leaves the page. */
        DISALLOW
    }
}
