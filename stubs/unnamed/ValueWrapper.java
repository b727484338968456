// Replacement for a kotlinx.coroutines internal (a value boxed with its state, e.g. an incomplete
// state holder), under the name the app uses: StreamPatchUtils.unwrapValue returns state.
package unnamed;

public class ValueWrapper {
    public final Object state;

    public ValueWrapper(Object state) {
        this.state = state;
    }
}
