/*
 * Supplies value-based equals, hashCode and toString for Map.Entry subclasses, which provide only
 * getKey and getValue; all three are final, so subclasses keep the entry contract.
 */
package unnamed;

import java.util.Map;

public abstract class BaseMapEntry implements Map.Entry {
    @Override
    public final boolean equals(Object object) {
        if (!(object instanceof Map.Entry)) {
            return false;
        }
        Map.Entry that = (Map.Entry) object;
        // Entries of any concrete class are equal when both key and value match by
        // AdLoader2.areEqual.
        return AdLoader2.areEqual(getKey(), that.getKey()) && AdLoader2.areEqual(getValue(), that.getValue());
    }

    @Override
    public final int hashCode() {
        Object key = getKey();
        Object value = getValue();
        int hashCode = 0;
        int hashCode2 = key == null ? 0 : key.hashCode();
        if (value != null) {
            hashCode = value.hashCode();
        }
        // Key hash XOR value hash, with null counted as 0, as Map.Entry specifies.
        return hashCode2 ^ hashCode;
    }

    @Override
    public final String toString() {
        String valueOf = String.valueOf(getKey());
        String valueOf2 = String.valueOf(getValue());
        // The capacity is the exact final length: "k" and "v" give 3 for "k=v".
        StringBuilder sb = new StringBuilder(valueOf2.length() + valueOf.length() + 1);
        sb.append(valueOf);
        sb.append("=");
        sb.append(valueOf2);
        return sb.toString();
    }
}
