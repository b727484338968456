// Stand-in for the Facebook SDK's InstrumentUtility (report file filters under the shrunk names a, b,
// c). The stand-in writes no instrument reports, so no file is one.
package com.facebook.internal.instrument;

import java.io.File;

public class InstrumentUtility {
    private InstrumentUtility() {
    }

    public static boolean a(File dir, String name) {
        return false;
    }

    public static boolean b(File dir, String name) {
        return false;
    }

    public static boolean c(File dir, String name) {
        return false;
    }
}
