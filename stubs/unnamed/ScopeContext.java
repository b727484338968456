/*
 * Replacement for the coroutine context type (kotlin.coroutines.CoroutineContext) under the name
 * the app's shrinker gave it where the interstitial ad loader builds each ad's scope.
 */
package unnamed;

import kotlin.coroutines.CoroutineContext;

public interface ScopeContext extends CoroutineContext {
}
