/*
 * Replacement for a callback interface that the app's shrinker merged from library internals (the
 * push SDK's "dismissed" callback of an in-app message, a coroutine job's completion state): what
 * runs once the work is done.
 */
package unnamed;

public interface CompletionCallback {
    void onComplete();
}
