// Stand-in for the Facebook SDK's ActivityLifecycleTracker (steps under the shrunk names c, d).
// There is no Facebook service on this device, so it has nothing to do.
package com.facebook.appevents.internal;

public class ActivityLifecycleTracker {
    private ActivityLifecycleTracker() {
    }

    public static void c() {
    }

    public static void d(boolean enabled) {
    }
}
