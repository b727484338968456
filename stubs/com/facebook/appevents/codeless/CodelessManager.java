// Stand-in for the Facebook SDK's CodelessManager (steps under the shrunk names a, b). There is no
// Facebook service on this device, so it has nothing to do.
package com.facebook.appevents.codeless;

import com.facebook.internal.FetchedAppSettings;

public class CodelessManager {
    private CodelessManager() {
    }

    public static void a(String applicationId) {
    }

    public static void b(FetchedAppSettings settings, String applicationId) {
    }
}
