/*
 * One static helper that returns a deadline 30000 ms after System.currentTimeMillis; for example,
 * at 1000000 ms it returns 1030000.
 */
package unnamed;

import android.content.Context;

/** Times of the common library's requests. */
public final class RequestTimer {
    private RequestTimer() {
    }

    /** The wall-clock time 30 seconds from now, in milliseconds. */
    public static long getCurrentTimePlus30Seconds(Context context) {
        return System.currentTimeMillis() + 30000L;
    }
}
