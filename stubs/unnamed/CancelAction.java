/*
 * The second name the app's shrinker left for Kotlin's one-argument function type as the coroutine
 * and collection copies use it (a cancellation handler, a mapping, a predicate); CancelHandler
 * holds its one method.
 */
package unnamed;

public interface CancelAction extends CancelHandler {
}
