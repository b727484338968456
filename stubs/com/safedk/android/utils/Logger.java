// Stand-in for SafeDK's Logger (SafeDK's ad-SDK instrumentation is not available): writes the
// line to the debug log.
package com.safedk.android.utils;

import android.util.Log;

public final class Logger {
    private Logger() {
    }

    public static void d(String message) {
        Log.d("SafeDK", message);
    }
}
