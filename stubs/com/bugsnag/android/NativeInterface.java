// Stand-in for the Bugsnag SDK's NativeInterface: the directory where native crash reports would be
// kept, "bugsnag-native" under the process's temporary directory (the app cache on Android).
package com.bugsnag.android;

import java.io.File;

public final class NativeInterface {
    private NativeInterface() {
    }

    public static File getNativeReportPath() {
        return new File(System.getProperty("java.io.tmpdir", "."), "bugsnag-native");
    }
}
