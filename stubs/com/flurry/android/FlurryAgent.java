// Stand-in for the Flurry analytics SDK's FlurryAgent: no analytics are sent; the agent only keeps
// whether it was built and how many sessions are open.
package com.flurry.android;

import android.content.Context;
import android.util.Log;

public final class FlurryAgent {
    private static boolean built;
    private static boolean logEnabled;
    private static int openSessions;

    private FlurryAgent() {
    }

    /**
     * Only counts here; the real FlurryAgent starts an analytics session that reports to Flurry.
     */
    public static synchronized void onStartSession(Context context) {
        openSessions++;
        if (logEnabled) {
            Log.d("FlurryAgent", "session started, open: " + openSessions + (built ? "" : " (agent not built)"));
        }
    }

    public static synchronized void onEndSession(Context context) {
        if (openSessions > 0) {
            openSessions--;
        }
        if (logEnabled) {
            Log.d("FlurryAgent", "session ended, open: " + openSessions);
        }
    }

    public static final class Builder {
        private boolean log;

        public Builder withLogEnabled(boolean enabled) {
            this.log = enabled;
            return this;
        }

        public void build(Context context, String apiKey) {
            synchronized (FlurryAgent.class) {
                built = true;
                logEnabled = log;
            }
        }
    }
}
