// Plain stand-in for the crash vendor's client as the native library loader reports to it (the
// vendor SDK is not part of this build): a library that fails to link is logged.
package unnamed;

import android.util.Log;

public final class ErrorReporter {
    public void report(UnsatisfiedLinkError error, ErrorCallback callback) {
        Log.w("ErrorReporter", "native library could not be linked", error);
    }
}
