package unnamed;

import java.io.Serializable;

public final class ImmutableListSerializedForm implements Serializable {
    public final Object[] elements;

    public ImmutableListSerializedForm(Object[] elements) {
        this.elements = elements;
    }

    /**
     * Deserialization replaces this form: jr0.l when empty, xv0 for one element, otherwise e30.o
     * on a cloned array.
     */
    public Object readResolve() {
        switch (elements.length) {
            case 0:
                return jr0.l;
            case 1:
                return new xv0(elements[0]);
            default:
                return e30.o(elements.length, elements.clone());
        }
    }
}
