/*
 * Key for a reflection Type. The type is canonicalized once, its raw class and hash are cached,
 * and equality compares canonical types through TypeUtils.
 */
package unnamed;

import java.lang.reflect.Type;

public final class TypeToken {
    public final Type type;
    public final Class rawType;
    public final int hash;

    public TypeToken(Type type) {
        // getClass() throws NullPointerException for a null type before canonicalization.
        type.getClass();
        Type canonicalize = TypeUtils.canonicalize(type);
        this.type = canonicalize;
        this.rawType = TypeUtils.getRawType(canonicalize);
        // The hash is taken from the canonical type, so equal tokens built from different forms
        // share it.
        this.hash = this.type.hashCode();
    }

    @Override
    public final boolean equals(Object o) {
        return (o instanceof TypeToken) && TypeUtils.typesEqual(this.type, ((TypeToken) o).type);
    }

    @Override
    public final int hashCode() {
        return this.hash;
    }

    @Override
    public final String toString() {
        return TypeUtils.typeToString(this.type);
    }
}
