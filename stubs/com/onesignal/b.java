// Stand-in for a OneSignal SDK holder shrunk to com.onesignal.b: d is the activity lifecycle tracker,
// null while OneSignal tracks no activity (always, here).
package com.onesignal;

public final class b {
    public static a d;

    private b() {
    }
}
