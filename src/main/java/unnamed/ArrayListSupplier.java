/*
 * Each get call returns a new empty ArrayList presized to expectedValuesPerKey, so every caller
 * receives its own separate list.
 */
package unnamed;

import java.io.Serializable;
import java.util.ArrayList;

public final class ArrayListSupplier implements KeyProvider, Serializable {
    public final int expectedValuesPerKey;

    public ArrayListSupplier(int i) {
        AdLoader2.requireNonNegative(i, "expectedValuesPerKey");
        this.expectedValuesPerKey = i;
    }

    @Override // unnamed.KeyProvider
    public Object get() {
        return new ArrayList(this.expectedValuesPerKey);
    }
}
