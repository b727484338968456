// Plain stand-in for the crash reporting vendor's handled-exception report: the exception goes to
// the device log instead of a crash server.
package unnamed;

import android.util.Log;

public final class ExceptionReporter {
    private ExceptionReporter() {
    }

    public static void logException(Exception e) {
        Log.w("ExceptionReporter", "handled exception", e);
    }
}
