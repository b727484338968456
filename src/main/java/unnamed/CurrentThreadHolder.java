/*
 * Gives each thread one lazily created EventLoop. The first current() call on a thread stores a
 * ThreadHolder for it, and later calls on that thread return the same object.
 */
package unnamed;

public abstract class CurrentThreadHolder {
    public static final ThreadLocal perThreadState = new ThreadLocal();

    public static EventLoop current() {
        ThreadLocal threadLocal = perThreadState;
        EventLoop eventLoop = (EventLoop)threadLocal.get();
        if (eventLoop == null) {
            eventLoop = new ThreadHolder(Thread.currentThread());
            threadLocal.set(eventLoop);
        }
        return eventLoop;
    }
}
