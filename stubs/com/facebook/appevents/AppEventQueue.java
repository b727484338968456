// Stand-in for the Facebook SDK's AppEventQueue (steps under the shrunk names c, e, f: flush, persist,
// and the flush timer). No app events are queued on this device, so there is nothing to flush.
package com.facebook.appevents;

public class AppEventQueue {
    private AppEventQueue() {
    }

    public static void c(FlushReason reason) {
    }

    public static void e() {
    }

    public static void f() {
    }
}
