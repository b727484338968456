/*
 * Holds one value fixed at construction and returns it. toString uses String.valueOf, so a null
 * value prints as "null". Serializing the holder works only if the value is serializable.
 */
package unnamed;

import java.io.Serializable;

public final class ValueHolder implements ValueProvider, Serializable {
    public final Object value;

    public ValueHolder(Object obj) {
        this.value = obj;
    }

    @Override
    public final Object getValue() {
        return this.value;
    }

    @Override
    public final String toString() {
        return String.valueOf(this.value);
    }
}
