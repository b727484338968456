package unnamed;

import java.io.Serializable;

public final class ImmutableArrayWrapper implements Serializable {
    public final Object[] elements;

    public ImmutableArrayWrapper(Object[] arr) {
        this.elements = arr;
    }

    /**
     * Deserialization yields the result of y20.q on the stored elements instead of this wrapper.
     */
    public Object readResolve() {
        return y20.q(this.elements);
    }
}
