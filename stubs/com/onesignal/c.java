// Stand-in for OneSignal SDK statics merged into com.onesignal.c by the app's shrinker, and the base
// of its background managers: e is the REST call, d the remote-params request and b its retry count,
// m refreshes notification badges. There is no OneSignal server for this app, so no request is made
// and no callback is called.
package com.onesignal;

import android.content.Context;

public class c {
    public static int b;

    public static void e(String url, String method, Object body, Object callback, int timeoutMs, String cacheKey) {
    }

    public static void d(String appId, String userId, Object callback) {
    }

    public static void m(Object database, Context context) {
    }
}
