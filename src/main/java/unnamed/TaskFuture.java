/*
 * Future over a FutureTask that can run the task on the waiting thread. Both get methods first
 * call runIfOnMatchingThread and then wait on the task; cancel and the state queries pass straight
 * through.
 */
package unnamed;

import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

public final class TaskFuture implements Future {

    public final FutureTask task;
    public final int taskType;

    public TaskFuture(FutureTask futureTask, int taskType) {
        this.task = futureTask;
        this.taskType = taskType;
    }

    // Runs the task inline when called from a thread of the same task type
    public final void runIfOnMatchingThread() {
        if (!this.task.isDone()) {
            Thread thread = Thread.currentThread();
            TaskThread taskThread = thread instanceof TaskThread ? (TaskThread) thread : null;
            // Threads that are not TaskThread count as type 0, so a task of type 0 runs inline on
            // any ordinary thread that calls get.
            int threadType = taskThread != null ? taskThread.taskType : 0;
            if (threadType == this.taskType) {
                // FutureTask.run does nothing if the task is already running or finished, so a
                // racing caller just goes on to wait in get.
                this.task.run();
            }
        }
    }

    @Override
    public final boolean cancel(boolean mayInterruptIfRunning) {
        return this.task.cancel(mayInterruptIfRunning);
    }

    @Override
    public final Object get() throws InterruptedException, ExecutionException {
        this.runIfOnMatchingThread();
        return this.task.get();
    }

    @Override
    public final Object get(long timeout, TimeUnit timeUnit) throws InterruptedException, ExecutionException, TimeoutException {
        this.runIfOnMatchingThread();
        return this.task.get(timeout, timeUnit);
    }

    @Override
    public final boolean isCancelled() {
        return this.task.isCancelled();
    }

    @Override
    public final boolean isDone() {
        return this.task.isDone();
    }
}
