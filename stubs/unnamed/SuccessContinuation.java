/*
 * The second name the app's shrinker left for the Firebase components callback that receives a
 * deferred provider once it is available; DeferredHandler holds its one method.
 */
package unnamed;

public interface SuccessContinuation extends DeferredHandler {
}
