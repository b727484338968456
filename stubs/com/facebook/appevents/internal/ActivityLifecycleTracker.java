// Stand-in for the Facebook SDK's ActivityLifecycleTracker (steps under the shrunk names a, c, d).
// There is no Facebook service on this device, so it has nothing to do.
package com.facebook.appevents.internal;

import android.content.Context;

public class ActivityLifecycleTracker {
    private ActivityLifecycleTracker() {
    }

    public static void a(long time, String activityName, Context context) {
    }

    public static void c() {
    }

    public static void d(boolean enabled) {
    }
}
