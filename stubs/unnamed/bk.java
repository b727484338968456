/*
 * Replacement for Firebase Crashlytics' job that records an uncaught exception, under the name the
 * app's shrinker gave it. No crash vendor runs here, so the crash goes to the log.
 */
package unnamed;

import android.util.Log;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.concurrent.Callable;

public class bk implements Callable<Task> {
    public final long timestamp;
    public final Throwable error;
    public final Thread thread;

    public bk(gk session, long timestamp, Throwable error, Thread thread, y7 settings) {
        this.timestamp = timestamp;
        this.error = error;
        this.thread = thread;
    }

    @Override
    public Task call() {
        Log.e("FirebaseCrashlytics", "Uncaught exception in thread " + thread.getName() + " at " + timestamp, error);
        return Tasks.forResult(null);
    }
}
