// Replacement for a kotlinx.coroutines internal (a boxed boolean kept as a shared constant),
// under the name the app uses.
package unnamed;

public final class BooleanBox {
    /**
     * The value is dropped here, unlike the coroutine runtime's box, which keeps it.
     */
    public BooleanBox(boolean value) {
    }
}
