/*
 * Adapts a plain Runnable to TimedTask. The delay and scope go to the superclass, run forwards to
 * the task, and toString shows the task's class, hex identity, submissionTime and taskContext.
 */
package unnamed;

public final class RunnableTask extends TimedTask {
    public final Runnable task;

    public RunnableTask(Runnable task, long delayMillis, ExecutionScope executionScope) {
        super(delayMillis, executionScope);

        this.task = task;
    }

    @Override
    public final void run() {
        this.task.run();
    }

    @Override
    public final String toString() {
        return "Task[" + this.task.getClass().getSimpleName() + "@" + DebugStrings.hexAddress(this.task) + ", " + submissionTime + ", " + taskContext + "]";
    }
}
