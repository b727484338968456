package unnamed;

import com.google.common.collect.ImmutableList;

import java.io.Serializable;

public final class ImmutableArrayWrapper implements Serializable {
    public final Object[] elements;

    public ImmutableArrayWrapper(Object[] arr) {
        this.elements = arr;
    }

    /**
     * Deserialization yields an ImmutableList of the stored elements instead of this wrapper.
     */
    public Object readResolve() {
        return ImmutableList.copyOf(this.elements);
    }
}
