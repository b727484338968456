// Stand-in for the Facebook SDK's FetchedAppGateKeepersManager (steps under the shrunk names a, b). No
// gatekeepers are fetched on this device.
package com.facebook.internal;

import android.content.Context;

public class FetchedAppGateKeepersManager {
    private FetchedAppGateKeepersManager() {
    }

    public static void a(Callback callback) {
    }

    public static void b(Context context, String applicationId, String preferencesKey) {
    }

    public interface Callback {
    }
}
