/*
 * Replacement for the coroutine runtime's default scheduler (kotlinx.coroutines.scheduling
 * DefaultScheduler) under the name the app's shrinker gave it. Its executor runs computing tasks
 * on one thread per processor and blocking tasks on threads made as needed.
 */
package unnamed;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

public final class AppScope {
    public final Scheduler executor = new Scheduler();

    public static final class Scheduler {
        private final AtomicInteger threadCount = new AtomicInteger();
        private final ThreadFactory threads = task -> {
            Thread thread = new Thread(task, "DefaultDispatcher-worker-" + threadCount.incrementAndGet());
            thread.setDaemon(true);
            return thread;
        };
        private final ExecutorService computing =
                Executors.newFixedThreadPool(Math.max(2, CpuConfig.cpuCount), threads);
        private final ExecutorService blocking = Executors.newCachedThreadPool(threads);

        /**
         * Queues the block by its context's mode. tailDispatch (the runtime's hint to run it after
         * the current task) changes nothing here: the pools keep submission order anyway.
         */
        public void dispatch(Runnable block, ExecutionScope context, boolean tailDispatch) {
            (context.c == 1 ? this.blocking : this.computing).execute(block);
        }
    }
}
