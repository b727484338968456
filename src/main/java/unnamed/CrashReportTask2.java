/*
 * Writes one error report for a caught throwable. If the context has no cancel token, or the token
 * is not yet cancelled, it converts the stored millisecond timestamp to seconds and looks up the
 * current session id. It then passes the throwable, thread, session id and time to the context's
 * report writer. If there is no session id, nothing is written.
 */
package unnamed;

import android.util.Log;

public final class CrashReportTask2 implements Runnable {
    public final CallContext controller;
    public final long timestamp;
    public final Throwable throwable;
    public final Thread thread;
    /** Whether the report was asked for on demand; only then do sent reports carry the session id. */
    public boolean reported;

    public CrashReportTask2(CallContext callContext, long timestamp, Throwable throwable, Thread thread) {
        this.controller = callContext;
        this.timestamp = timestamp;
        this.throwable = throwable;
        this.thread = thread;
    }

    public final void run() {
        long seconds;
        CallContext callContext = this.controller;
        CancelToken cancelToken = callContext.cancelToken;
        if (cancelToken == null || !cancelToken.cancelled.get()) {
            long millis = this.timestamp;
            // Integer division drops the remainder, so 12345 ms becomes 12 s.
            seconds = millis / 1000;
            String sessionId = callContext.getSessionId();
            if (sessionId == null) {
                return;
            }
            ReportWriter reportWriter = this.controller.reportWriter;
            Throwable throwable = this.throwable;
            Thread thread = this.thread;
            reportWriter.getClass();
            Log.isLoggable("FirebaseCrashlytics", 2);
            // Every report from this task uses the fixed level "error" and the fixed false flag.
            reportWriter.writeReport(throwable, thread, sessionId, "error", seconds, false);
        }
    }
}
