// Stand-in for the Facebook SDK's AppEventsConversionsAPITransformerWebRequests (the send step under
// the shrunk name a). There is no Facebook service on this device, so it has nothing to do.
package com.facebook.appevents.cloudbridge;

import com.facebook.GraphRequest;

public class AppEventsConversionsAPITransformerWebRequests {
    private AppEventsConversionsAPITransformerWebRequests() {
    }

    public static void a(GraphRequest request) {
    }
}
