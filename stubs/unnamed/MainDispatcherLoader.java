/*
 * Replacement for the coroutine runtime's loader of the main-thread dispatcher under the name the
 * app's shrinker gave it.
 */
package unnamed;

public final class MainDispatcherLoader {
    public static final MainDispatcher mainDispatcher = MainDispatcher.instance;

    private MainDispatcherLoader() {
    }
}
