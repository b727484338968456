// Stand-in for the in-house ad SDK's full-screen ad layout (shrunk names a, a$a written a_2 in the
// app's code). Ads are not part of this build: no full-screen ad is ever laid out, so the step the
// app's code posts (DispatchRunnable3 kind 18) has nothing to do.
package com.elvovia.ad.internal.fullscreen;

public final class a {
    public static final class a_2 {
        /** The posted layout step for a full-screen ad; no ad exists here. */
        public static void a(a_2 layout) {
        }
    }
}
