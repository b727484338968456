/*
 * Immutable key/value pair whose equality and hash are built from both strings, in the style of a
 * generated value class.
 */
package unnamed;

public final class CustomAttribute extends KeyValueAttribute {
    public final String key;
    public final String value;

    public CustomAttribute(String str, String str2) {
        this.key = str;
        this.value = str2;
    }

    @Override
    public final boolean equals(Object object) {
        if (object == this) {
            return true;
        }
        // Two attributes are equal only when both key and value match by equals; a null key or
        // value in this object throws NullPointerException here.
        if (object instanceof KeyValueAttribute) {
            KeyValueAttribute customAttribute = (KeyValueAttribute) object;
            if (this.key.equals(((CustomAttribute) customAttribute).key)) {
                if (this.value.equals(((CustomAttribute) customAttribute).value)) {
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Mixes both hashes with the 1000003 multiplier, so swapping key and value usually gives a
        // different hash.
        return ((this.key.hashCode() ^ 1000003) * 1000003) ^ this.value.hashCode();
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("CustomAttribute{key=");
        sb.append(this.key);
        sb.append(", value=");
        return DeliveryStatusMapper.appendValue(sb, this.value, "}");
    }
}
