/*
 * Replacement for the coroutine runtime's base of dispatchers that may hand their work on to
 * another one, under the name the app's shrinker gave it. delegate is the dispatcher that runs the
 * work: this one unless a subclass hands on.
 */
package unnamed;

public abstract class DispatcherBase implements ContinuationInterceptor {
    public DispatcherBase delegate = this;
}
