package unnamed;

import com.google.common.collect.ImmutableSet;

import java.io.Serializable;

public final class ImmutableListSerializedForm implements Serializable {
    public final Object[] elements;

    public ImmutableListSerializedForm(Object[] elements) {
        this.elements = elements;
    }

    /**
     * Deserialization replaces this form with an ImmutableSet: the empty set, a single-element set,
     * or a set built from a copy of the array.
     */
    public Object readResolve() {
        switch (elements.length) {
            case 0:
                return ImmutableSet.of();
            case 1:
                return ImmutableSet.of(elements[0]);
            default:
                return ImmutableSet.copyOf(elements.clone());
        }
    }
}
