// Replacement for kotlinx.coroutines' CancellableContinuation under the name the app's code uses,
// with the one operation the app's code calls on it: resumeUndispatched(dispatcher, Unit), which
// a dispatcher's delayed-resume task runs (MultiTaskRunnable kinds 4 and 21).
package unnamed;

public interface ContinuationHolder {
    /** Resumes with Unit on the dispatcher's current thread, without dispatching again. */
    void accept(CoroutineDispatcher dispatcher);

    /** The same for an event loop (kotlinx's EventLoopImplBase). */
    void accept(QueuedTask eventLoop);
}
