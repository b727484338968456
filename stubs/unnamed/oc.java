/*
 * Replacement for the cancellable continuation (kotlinx.coroutines.CancellableContinuation) that
 * the app's shrinker renamed to oc: a continuation that a timer or a callback resumes once.
 */
package unnamed;

public interface oc extends Continuation2 {
}
