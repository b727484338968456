/*
 * Replacement for Kotlin's ContinuationInterceptor under the name the app's shrinker gave it: the
 * context element (a dispatcher) that ContinuationImpl2 wraps its continuation with.
 */
package unnamed;

public interface ContinuationInterceptor {
}
