// Replacement for kotlinx.coroutines' delayed task of an event loop (EventLoopImplBase.
// DelayedTask), under the name the app's shrinker gave it: work due at a later time.
package unnamed;

public abstract class rs implements Runnable {
}
