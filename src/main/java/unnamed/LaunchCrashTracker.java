/*
 * Tracks whether the app is still in its launch period. The active flag starts true;
 * markLaunchComplete clears it, shuts down the single-thread scheduler and passes one new jx0
 * event to each registered observer. When the config timeout is positive, the constructor also
 * schedules an ActionRunnable on that scheduler to run after that many milliseconds.
 */
package unnamed;

import java.util.Iterator;
import java.util.concurrent.RejectedExecutionException;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

public final class LaunchCrashTracker extends ObservableStateSource {

    public final ScheduledThreadPoolExecutor executor;
    public final AtomicBoolean active;
    public final Logger2 logger;

    public LaunchCrashTracker(EventDelivery config) {
        executor = new ScheduledThreadPoolExecutor(1);
        active = new AtomicBoolean(true);
        n50.q(config, "config");
        this.logger = config.logger;
        final long launchDurationMillis = config.timeout;

        // A timeout of zero or less schedules nothing, so nothing here ends the period until
        // markLaunchComplete is called.
        if (launchDurationMillis > 0) {
            // Delayed tasks are dropped once the executor has been shut down
            executor.setExecuteExistingDelayedTasksAfterShutdownPolicy(false);
            try {
                executor.schedule(new ActionRunnable(this, 11),
                        launchDurationMillis,
                        TimeUnit.MILLISECONDS);
            } catch (
                    RejectedExecutionException exc) {
                // A rejected schedule is logged, not rethrown, so construction still succeeds,
                // just without a timer.
                logger.error("Failed to schedule timer for LaunchCrashTracker", exc);
            }
        }
    }

    /**
     * Marks the launch period as completed, this will notify any observers that the
     * application has finished launching.
     */
    public final void markLaunchComplete() {
        // Shutdown comes first so that a timeout task which has not yet started never runs after
        // an early completion.
        executor.shutdown();
        active.set(false);
        // The empty check avoids allocating an event when there are no observers.
        if (!getObservers$bugsnag_android_core_release().isEmpty()) {
            jx0 event = new jx0();
            Iterator it = getObservers$bugsnag_android_core_release().iterator();
            while (it.hasNext()) {
                ((sx0) it.next()).onStateChange(event);
            }
        }
        logger.debug("App launch period marked as complete");
    }

}
