// Stand-in for the Facebook SDK's suggested-events ViewObserver (its step under the shrunk name a).
// There is no Facebook service on this device, so it has nothing to do.
package com.facebook.appevents.suggestedevents;

public class ViewObserver {
    private ViewObserver() {
    }

    public static void a(ViewObserver observer) {
    }
}
