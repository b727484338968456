// Stand-in for MoPub's MoPubLog: adapter events go to the debug log.
package com.mopub.common.logging;

import android.util.Log;

import java.util.Arrays;

public final class MoPubLog {
    private MoPubLog() {
    }

    public static void log(AdapterLogEvent event, Object... args) {
        Log.d("MoPub", event + " " + Arrays.toString(args));
    }

    public static void log(String adId, AdapterLogEvent event, Object... args) {
        Log.d("MoPub", event + " " + adId + " " + Arrays.toString(args));
    }

    /**
     * A subset of MoPub's events; the real enum has more, such as SHOW_FAILED.
     */
    public enum AdapterLogEvent {
        LOAD_ATTEMPTED,
        LOAD_SUCCESS,
        LOAD_FAILED,
        SHOW_SUCCESS,
        CLICKED
    }
}
