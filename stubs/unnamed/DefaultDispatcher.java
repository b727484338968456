/*
 * Replacement for the coroutine runtime's default timer (kotlinx.coroutines.DefaultExecutor) under
 * the name the app's shrinker gave it: resumes a delayed continuation from one timer thread.
 */
package unnamed;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import kotlin.Unit;

public final class DefaultDispatcher implements TimedCallback {
    public static final DefaultDispatcher INSTANCE = new DefaultDispatcher();

    private final ScheduledExecutorService timer = Executors.newSingleThreadScheduledExecutor(task -> {
        Thread thread = new Thread(task, "kotlinx.coroutines.DefaultExecutor");
        thread.setDaemon(true);
        return thread;
    });

    private DefaultDispatcher() {
    }

    @Override
    public final void scheduleAfter(long delayMillis, oc continuation) {
        // The resume is never cancelled here, while kotlinx.coroutines drops a delayed resume once
        // its coroutine is cancelled.
        this.timer.schedule(() -> continuation.resumeWith(Unit.INSTANCE), delayMillis, TimeUnit.MILLISECONDS);
    }
}
