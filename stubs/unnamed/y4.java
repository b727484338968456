// Replacement for kotlinx.coroutines' internal ArrayQueue (a circular array queue), under the
// name the app's shrinker gave it: d holds the elements (capacity a power of two), b is the head
// index and c the tail index; the event loop (us) reads and grows it itself.
package unnamed;

public final class y4 {
    public Object[] d = new Object[16];
    public int b;
    public int c;
}
