// Stand-in for the Facebook SDK's AppEventsCAPIManager (the settings answer under the shrunk name a).
// There is no Facebook service on this device, so it has nothing to do.
package com.facebook.appevents.cloudbridge;

import com.facebook.GraphResponse;

public class AppEventsCAPIManager {
    private AppEventsCAPIManager() {
    }

    public static void a(GraphResponse response) {
    }
}
