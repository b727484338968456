// Stand-in for OneSignal SDK statics merged into com.onesignal.m: b tells that the app sent the user
// to the notification settings; c(granted), the privacy consent, goes nowhere, since no OneSignal
// service runs here.
package com.onesignal;

public final class m {
    public static boolean b;

    private m() {
    }

    public static void c(boolean granted) {
    }
}
