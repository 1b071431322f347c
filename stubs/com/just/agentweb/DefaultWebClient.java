// Stand-in for AgentWeb's DefaultWebClient: only the OpenOtherPageWays choice this app passes.
package com.just.agentweb;

public final class DefaultWebClient {
    private DefaultWebClient() {
    }

    /** What a link that another app handles does. */
    public enum OpenOtherPageWays {
        /** Asks the user first. */
        ASK
    }
}
