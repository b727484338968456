// Replacement for Firebase Messaging's direct executor (a shrunk lambda class): runs a task's
// continuation on the thread that completes it.
package unnamed;

import java.util.concurrent.Executor;

public final class ResultTransformer implements Executor {
    @Override
    public void execute(Runnable command) {
        command.run();
    }
}
