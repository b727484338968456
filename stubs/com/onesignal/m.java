// Stand-in for OneSignal SDK statics merged into com.onesignal.m: b tells that the app sent the user
// to the notification settings, c(granted) records the privacy consent.
package com.onesignal;

public final class m {
    public static boolean b;
    private static boolean consentGranted;

    private m() {
    }

    public static void c(boolean granted) {
        consentGranted = granted;
    }
}
