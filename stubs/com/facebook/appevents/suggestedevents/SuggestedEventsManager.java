// Stand-in for the Facebook SDK's SuggestedEventsManager (start step under the shrunk name a). There
// is no Facebook service on this device, so it has nothing to do.
package com.facebook.appevents.suggestedevents;

public class SuggestedEventsManager {
    private SuggestedEventsManager() {
    }

    public static void a() {
    }
}
