/*
 * Value object that pairs a field name with a map of properties. Equality and hashing use both
 * fields, so descriptors with the same name but different properties are not equal. create and of
 * both build a descriptor with an empty property map.
 */
package unnamed;

import java.util.Collections;
import java.util.Map;

public class FieldDescriptor {
    public final String name;
    public final Map properties;

    public FieldDescriptor(String name, Map properties) {
        this.name = name;
        this.properties = properties;
    }

    public static FieldDescriptor create(String item) {
        return new FieldDescriptor(item, Collections.emptyMap());
    }

    /** The name some encoders use for create. */
    public static FieldDescriptor of(String item) {
        return create(item);
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof FieldDescriptor)) {
            return false;
        }
        FieldDescriptor other = (FieldDescriptor) obj;
        return this.name.equals(other.name) && this.properties.equals(other.properties);
    }

    @Override
    public final int hashCode() {
        // The hash is name hash times 31 plus properties hash, which agrees with equals because
        // both compare the same two fields.
        return this.properties.hashCode() + (this.name.hashCode() * 31);
    }

    @Override
    public final String toString() {
        // Only the property values are printed, not their keys.
        return "FieldDescriptor{name=" + this.name + ", properties=" + this.properties.values() + "}";
    }
}
