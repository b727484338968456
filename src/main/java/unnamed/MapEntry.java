/*
 * Live entry view onto one slot of a BackingMap's parallel key and value arrays. It records the
 * map's modCount at creation, and every key or value access checks it, throwing
 * ConcurrentModificationException once the map has changed. setValue writes straight into the
 * backing value array and creates that array on first use.
 */
package unnamed;

import java.util.ConcurrentModificationException;
import java.util.Map;

public final class MapEntry implements Map.Entry, CollectionMarker {
    public final BackingMap map;
    public final int index;
    /**
     * Snapshot of modCount; any later change to the map's modCount invalidates this entry.
     */
    public final int expectedModCount;

    public MapEntry(BackingMap map, int index) {
        Preconditions2.requireNotNull(map, "map");
        this.map = map;
        this.index = index;
        this.expectedModCount = map.modCount;
    }

    public final void checkForComodification() {
        if (this.map.modCount != this.expectedModCount) {
            throw new ConcurrentModificationException("The backing map has been modified after this entry was obtained.");
        }
    }

    @Override
    public final boolean equals(Object other) {
        if (other instanceof Map.Entry) {
            Map.Entry entry = (Map.Entry) other;
            // Equality follows the Map.Entry contract of comparing key and value, so entries from
            // other map types can match.
            if (Preconditions2.areEqual(entry.getKey(), this.getKey()) && Preconditions2.areEqual(entry.getValue(), this.getValue())) {
                return true;
            }
        }

        return false;
    }

    @Override
    public final Object getKey() {
        this.checkForComodification();
        return this.map.keys[this.index];
    }

    @Override
    public final Object getValue() {
        this.checkForComodification();
        Object[] data = this.map.values;
        Preconditions2.requireNotNull(data);

        return data[this.index];
    }

    @Override
    public final int hashCode() {
        Object key = this.getKey();
        // Null keys and values hash as 0, matching Map.Entry's defined hashCode.
        int hashCode = key != null ? key.hashCode() : 0;
        Object value = this.getValue();
        return hashCode ^ (value != null ? value.hashCode() : 0);
    }

    @Override
    public final Object setValue(Object newValue) {
        this.checkForComodification();
        BackingMap parent = this.map;
        // The map must be mutable; the value array is allocated lazily and sized to the key array
        // so that this index fits.
        parent.ensureMutable();
        Object[] data = parent.values;
        if (data == null) {
            int keysCapacity = parent.keys.length;
            if (keysCapacity < 0) {
                String message = "capacity must be non-negative.".toString();
                throw new IllegalArgumentException(message);
            }

            data = new Object[keysCapacity];
            parent.values = data;
        }

        Object old = data[this.index];
        data[this.index] = newValue;

        return old;
    }

    @Override
    public final String toString() {
        return this.getKey() + "=" + this.getValue();
    }
}
