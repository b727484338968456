/*
 * When enabled is true, call() builds a TaskRunnable from the stored RequestContext and
 * ServiceFactory3. It wraps that runnable with a fresh TaskCompletionSource in a MultiTaskRunnable
 * and queues it on the context's background executor. It never waits on the resulting task and
 * always returns null, so when enabled is false the call does nothing.
 */
package unnamed;

import com.google.android.gms.tasks.TaskCompletionSource;

import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;

public final class ConditionalTaskCallable implements Callable {
    public final boolean enabled;
    public final RequestContext client;
    public final ServiceFactory3 callback;

    public ConditionalTaskCallable(boolean enabled, RequestContext client, ServiceFactory3 callback) {
        this.enabled = enabled;
        this.client = client;
        this.callback = callback;
    }

    @Override
    public final Object call() {
        if (this.enabled) {
            RequestContext requestContext = this.client;
            ServiceFactory3 serviceFactory = this.callback;
            // getClass() is called only so that a null client throws a NullPointerException before
            // any work is queued.
            requestContext.getClass();
            TaskRunnable taskRunnable = new TaskRunnable(2, requestContext, serviceFactory);
            ExecutorService executorService = BackgroundExecutors.executor;
            TaskCompletionSource taskCompletionSource = new TaskCompletionSource<>();
            requestContext.backgroundExecutor.execute(new MultiTaskRunnable(24, taskRunnable, taskCompletionSource));
            taskCompletionSource.getTask();
        }
        return null;
    }
}
