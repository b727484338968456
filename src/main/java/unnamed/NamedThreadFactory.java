/*
 * Thread factory whose kind picks the thread: kind 0 names a plain thread from its id, and kind 1
 * makes a PriorityThread. Kinds 2, 3 and any other use fixed names for update listener, asset pack
 * and split-compat background work.
 */
package unnamed;

import java.util.concurrent.ThreadFactory;

public final class NamedThreadFactory implements ThreadFactory {
    public final int kind;

    public NamedThreadFactory(int kind) {
        this.kind = kind;
    }

    @Override
    public final Thread newThread(Runnable runnable) {
        Thread thread;
        switch (kind) {
            case 0:
                thread = new Thread(runnable);
                long id = thread.getId();
                // For example, a thread with id 42 is named "OS_PENDING_EXECUTOR_42".
                String name = "OS_PENDING_EXECUTOR_" + id;
                thread.setName(name);
                return thread;
            case 1:
                return new PriorityThread(runnable);
            case 2:
                return new Thread(runnable, "UpdateListenerExecutor");
            case 3:
                return new Thread(runnable, "AssetPackBackgroundExecutor");
            default:
                return new Thread(runnable, "SplitCompatBackgroundThread");
        }
    }
}
