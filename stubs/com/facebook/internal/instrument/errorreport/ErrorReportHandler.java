// Stand-in for the Facebook SDK's ErrorReportHandler (file filter under the shrunk name b). The
// stand-in writes no error reports, so no file is one.
package com.facebook.internal.instrument.errorreport;

import java.io.File;

public class ErrorReportHandler {
    private ErrorReportHandler() {
    }

    public static boolean b(File dir, String name) {
        return false;
    }
}
