// Replacement for kotlinx.coroutines' event loop (EventLoopImplBase) under the name the app's
// code uses: a dispatcher that runs queued tasks on its own thread; its delayed-resume task
// resumes a continuation there (MultiTaskRunnable kind 4).
package unnamed;

public abstract class QueuedTask extends CoroutineDispatcher {
}
