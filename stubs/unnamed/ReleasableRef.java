/*
 * Replacement for a reference-counted holder of the Kotlin coroutine runtime under the name the
 * app's shrinker gave it: release drops one reference; AppUtils2.releaseAndGet swaps a holder
 * that nothing references any more for the shared EMPTY one.
 */
package unnamed;

public final class ReleasableRef {
    public static final ReleasableRef EMPTY = new ReleasableRef();

    public int refCount;
    public boolean released;

    public void release() {
        this.refCount--;
    }
}
