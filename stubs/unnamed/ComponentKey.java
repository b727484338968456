// Replacement for a Firebase components internal (the key of a binding in the cycle check: the
// provided class and whether it is a set binding), under the name the app uses.
package unnamed;

public final class ComponentKey {
    public final Class<?> type;
    public final boolean isSet;

    public ComponentKey(Class<?> type, boolean isSet) {
        this.type = type;
        this.isSet = isSet;
    }

    @Override
    public boolean equals(Object other) {
        if (!(other instanceof ComponentKey)) {
            return false;
        }
        ComponentKey key = (ComponentKey) other;
        return key.type.equals(type) && key.isSet == isSet;
    }

    @Override
    public int hashCode() {
        return (type.hashCode() ^ 1000003) * 1000003 ^ Boolean.valueOf(isSet).hashCode();
    }
}
