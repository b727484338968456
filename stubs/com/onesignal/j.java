// Stand-in for OneSignal SDK statics merged into com.onesignal.j: d is the lock of location reads,
// i(type, fallbackToSettings) answers a permission prompt (none is pending here).
package com.onesignal;

public final class j {
    public static final Object d = new Object();

    private j() {
    }

    public static void i(int promptType, boolean fallbackToSettings) {
    }
}
