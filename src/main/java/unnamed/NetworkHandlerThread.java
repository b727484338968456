/*
 * HandlerThread named after its owner that starts itself and binds a Handler to its looper in the
 * constructor. When the owner has retries enabled, resetAndScheduleRetry clears failureCount and
 * all pending work, then posts a kind-6 TaskRunnable2 after 5 s.
 */
package unnamed;

import android.os.Handler;
import android.os.HandlerThread;

public final class NetworkHandlerThread extends HandlerThread {

    public final int mode;
    public final RetryOwner owner;
    public final Handler handler;
    public int failureCount;

    public NetworkHandlerThread(RetryOwner owner, int mode) {
        super("OSH_NetworkHandlerThread_" + owner.ownerName);
        this.owner = owner;
        this.mode = mode;
        start();
        handler = new Handler(getLooper());
    }

    public final void resetAndScheduleRetry() {
        RetryOwner owner = this.owner;

        if (!owner.retryEnabled) return;

        synchronized(handler) {
            failureCount = 0;
            // A null token removes every callback and message, under the handler's monitor, so
            // only the new post remains.
            handler.removeCallbacksAndMessages(null);
            int mode = this.mode;
            TaskRunnable2 task;
            if (mode == 0) {
                task = new TaskRunnable2(this, 6);
            } else {
                task = null;
            }
            handler.postDelayed(task, 5000L);
            return;
        }
    }

}
