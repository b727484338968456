// Stand-in for the Facebook SDK's FetchedAppSettingsManager (steps under the shrunk names b, c). No
// app settings are fetched on this device.
package com.facebook.internal;

import android.content.Context;

public class FetchedAppSettingsManager {
    private FetchedAppSettingsManager() {
    }

    public static void b(Context context, String applicationId, String preferencesKey) {
    }

    public static void c(FetchedAppSettingsCallback callback) {
    }

    public interface FetchedAppSettingsCallback {
    }
}
