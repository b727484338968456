/*
 * Replacement for Firebase Crashlytics' controller under the name the app's shrinker gave it, as
 * far as an uncaught exception reaches it: e its background worker, whose r(job) runs the job
 * and gives its task.
 */
package unnamed;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.concurrent.Callable;

public class gk {
    public final Worker e = new Worker();

    public static class Worker {
        public Task r(Callable<Task> job) {
            try {
                return job.call();
            } catch (Exception e) {
                return Tasks.forException(e);
            }
        }
    }
}
