// Replacement for two library internals merged under one name in the app's code: the crash
// reporter's rate-limited report queue (limit, base, the send counter, the backoff exponent) and
// the companion of the app's Volley queue holder (getInstance gives the shared SharedHelper).
package unnamed;

import android.content.Context;

import com.google.android.gms.tasks.TaskCompletionSource;

import java.util.concurrent.atomic.AtomicInteger;

public final class RateLimiter {

    /** The counter of reports sent since the last backoff; count holds an AtomicInteger. */
    public static final class CountHolder {
        public Object count = new AtomicInteger();
    }

    // Reports per minute and the base of the exponential backoff.
    public double limit = 10.0;
    public double base = 2.0;
    public final CountHolder countHolder = new CountHolder();

    public RateLimiter(int kind) {
    }

    /**
     * The app-wide Volley queue holder; made on the first call from the application context so
     * that no activity is kept.
     */
    public SharedHelper getInstance(Context context) {
        SharedHelper helper = SharedHelper.instance;
        if (helper == null) {
            synchronized (this) {
                helper = SharedHelper.instance;
                if (helper == null) {
                    helper = new SharedHelper(context.getApplicationContext(), 0);
                    SharedHelper.instance = helper;
                }
            }
        }
        return helper;
    }

    /**
     * Takes a report for sending. The crash vendor is not part of this build, so the report counts
     * as handed on at once and the completion gets the session.
     */
    public synchronized void enqueue(CrashReportSession session, TaskCompletionSource completion) {
        ((AtomicInteger) countHolder.count).incrementAndGet();
        completion.trySetResult(session);
    }

    /** The reports sent since the counter was last reset, at least 1. */
    public synchronized int getBackoffExponent() {
        return Math.max(1, ((AtomicInteger) countHolder.count).get());
    }
}
