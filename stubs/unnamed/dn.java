// Replacement for kotlinx.coroutines' DefaultExecutor, under the name the app's shrinker gave it
// (i is its single instance): the shared background thread that takes over the delayed tasks of
// an event loop that shuts down (X = schedule), so they still run.
package unnamed;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class dn {
    public static final dn i = new dn();

    private final ExecutorService executor = Executors.newSingleThreadExecutor(runnable -> {
        Thread thread = new Thread(runnable, "kotlinx.coroutines.DefaultExecutor");
        thread.setDaemon(true);
        return thread;
    });

    private dn() {
    }

    /** Runs the task on the shared thread; now is the caller's current time. */
    public void X(long now, rs task) {
        // The task runs at once and now is ignored, whereas kotlinx's DefaultExecutor holds a
        // delayed task until it is due.
        executor.execute(task);
    }
}
