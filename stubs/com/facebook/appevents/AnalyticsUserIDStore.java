// Stand-in for the Facebook SDK's AnalyticsUserIDStore (steps under the shrunk names a, b: load, and
// store a user id). There is no Facebook service on this device, so it has nothing to do.
package com.facebook.appevents;

public class AnalyticsUserIDStore {
    private AnalyticsUserIDStore() {
    }

    public static void a() {
    }

    public static void b(String userId) {
    }
}
