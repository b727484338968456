/*
 * Combines a listenable future, which supplies the result, completion state and listeners, with a
 * scheduled future, which supplies delay and ordering. Result queries, cancellation status and
 * listeners all go to the listenable side, while getDelay and compareTo go to the scheduled side.
 * Cancelling first cancels the listenable future and cancels the scheduled one only if that
 * succeeded, so a future that has already finished leaves its scheduled task alone.
 */
package unnamed;

import com.google.common.util.concurrent.AbstractFuture;
import com.google.common.util.concurrent.ListenableFuture;

import java.util.concurrent.Delayed;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executor;
import java.util.concurrent.Future;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

public final class CancellableScheduledFuture extends CoroutineLauncher implements ScheduledFuture, ListenableFuture, Future {
    public final ListenableFuture listenableFuture;
    public final ScheduledFuture scheduledFuture;

    public CancellableScheduledFuture(AbstractFuture future, ScheduledFuture scheduledFuture) {
        this.listenableFuture = future;
        this.scheduledFuture = scheduledFuture;
    }

    /**
     * Returns whether the listenable future accepted the cancellation, which is false if it had
     * already completed or been cancelled.
     */
    public final boolean cancelInner(boolean mayInterrupt) {
        return this.listenableFuture.cancel(mayInterrupt);
    }

    @Override
    public final void addListener(Runnable runnable, Executor executor) {
        this.listenableFuture.addListener(runnable, executor);
    }

    @Override
    public final boolean cancel(boolean mayInterrupt) {
        boolean cancelled = this.cancelInner(mayInterrupt);
        if (cancelled) {
            this.scheduledFuture.cancel(mayInterrupt);
        }

        return cancelled;
    }

    /**
     * Ordering among delayed tasks follows the scheduled future; the other object must be a
     * Delayed, or the cast throws ClassCastException.
     */
    @Override
    public final int compareTo(Object other) {
        Delayed delayed = (Delayed)other;
        return this.scheduledFuture.compareTo(delayed);
    }

    @Override
    public final Object get() throws InterruptedException, ExecutionException {
        return this.listenableFuture.get();
    }

    @Override
    public final Object get(long timeout, TimeUnit unit) throws InterruptedException, ExecutionException, TimeoutException {
        return this.listenableFuture.get(timeout, unit);
    }

    @Override
    public final long getDelay(TimeUnit unit) {
        return this.scheduledFuture.getDelay(unit);
    }

    /**
     * Exposes the listenable future itself, not its result.
     */
    @Override
    public final Object getFuture() {
        return this.listenableFuture;
    }

    @Override
    public final boolean isCancelled() {
        return this.listenableFuture.isCancelled();
    }

    @Override
    public final boolean isDone() {
        return this.listenableFuture.isDone();
    }
}
