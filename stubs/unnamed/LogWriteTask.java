// Plain stand-in for the crash reporter's custom log write (the vendor SDK is not part of this
// build): the message goes to the device log with its time offset instead of a log file.
package unnamed;

import android.util.Log;

public final class LogWriteTask implements Runnable {
    /** Milliseconds since the reporter started. */
    public final long timestamp;
    public final String message;

    /**
     * This stub ignores the controller, unlike the real task, which writes through it to the log
     * file.
     */
    public LogWriteTask(CallContext controller, long timestamp, String message) {
        this.timestamp = timestamp;
        this.message = message;
    }

    @Override
    public void run() {
        Log.d("LogWriteTask", timestamp + " " + message);
    }
}
