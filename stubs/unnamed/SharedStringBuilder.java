// Replacement for the image loader's utilities (Picasso's Utils) under the name the app uses:
// the shared key builder of the main thread, a second scratch buffer, and the debug log lines.
package unnamed;

import android.util.Log;

public final class SharedStringBuilder {
    /** The builder request keys are made in on the main thread. */
    public static final StringBuilder builder = new StringBuilder();
    /** A scratch buffer for the dispatcher thread. */
    public static final StringBuilder buffer = new StringBuilder();

    private SharedStringBuilder() {
    }

    public static void log(String owner, String verb, String logId) {
        logDetail(owner, verb, logId, "");
    }

    /** One aligned debug line, e.g. "Main        completed    [R1] from MEMORY". */
    public static void logDetail(String owner, String verb, String logId, String extras) {
        Log.d("Picasso", String.format("%1$-11s %2$-12s %3$s %4$s", owner, verb, logId, extras));
    }
}
