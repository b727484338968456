/*
 * Replacement for the holder of the coroutine runtime's shared scheduler, under the name the app's
 * shrinker gave it.
 */
package unnamed;

public final class AppGlobals {
    public static final AppScope mainScope = new AppScope();
}
