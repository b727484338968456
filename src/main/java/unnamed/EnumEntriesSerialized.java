/*
 * Serialized form of an enum entries list. It keeps only the enum class, taken from the array's
 * component type. On deserialization, readResolve rebuilds the entries from that class's current
 * constants.
 */
package unnamed;

import java.io.Serializable;

public final class EnumEntriesSerialized implements Serializable {

    public final Class enumClass;

    public EnumEntriesSerialized(Enum[] entries) {
        Preconditions2.checkNotNullParameter(entries, "entries");
        Class<?> componentType = entries.getClass().getComponentType();
        Preconditions2.checkNotNull(componentType);
        this.enumClass = componentType;
    }

    private final Object readResolve() {
        Object[] enumConstants = enumClass.getEnumConstants();
        Preconditions2.checkNotNullExpressionValue(enumConstants, "getEnumConstants(...)");
        return ArrayUtils.toEntries((Enum[]) enumConstants);
    }
}
