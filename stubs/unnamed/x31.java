/*
 * Replacement for Firebase Crashlytics' wait for a task (Utils.awaitEvenIfOnMainThread) under the
 * name the app's shrinker gave it: waits up to 4 s and gives the result, or null when the task
 * failed or is not done by then.
 */
package unnamed;

import com.google.android.gms.tasks.Task;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.Executor;
import java.util.concurrent.TimeUnit;

public final class x31 {
    private x31() {
    }

    public static Object a(Task task) throws InterruptedException {
        final CountDownLatch done = new CountDownLatch(1);
        task.addOnCompleteListener(new Executor() {
            @Override
            public void execute(Runnable command) {
                command.run();
            }
        }, t -> done.countDown());
        done.await(4, TimeUnit.SECONDS);
        return task.isSuccessful() ? task.getResult() : null;
    }
}
