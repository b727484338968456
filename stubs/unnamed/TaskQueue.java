// Plain stand-in for the crash reporter's background worker (the vendor SDK is not part of this
// build): one thread that runs the submitted work in order and reports each result as a Task.
package unnamed;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class TaskQueue {
    private final ExecutorService executor = Executors.newSingleThreadExecutor();

    public Task submit(Callable callable) {
        return Tasks.call(executor, callable);
    }

    public Task submit(Runnable runnable) {
        return submit(() -> {
            runnable.run();
            return null;
        });
    }
}
