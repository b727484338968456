/*
 * Keeps metadata as a two-level map from section name to a map of keys and values, with a
 * SharedHelper that holds section keys and writes the store to a stream. putValue and removeValue
 * keep empty sections out of the outer map. copy duplicates both map levels and the key set, while
 * equality and hashing look only at the store.
 */
package unnamed;

import j$.util.concurrent.ConcurrentHashMap;

import java.util.Map;
import java.util.Set;

public final class Metadata2 implements Streamable {
    public final Map store;
    public final SharedHelper sectionKeys;

    public Metadata2(int i) {
        // Starts with an empty ConcurrentHashMap store.
        this(new ConcurrentHashMap<>());
    }

    public Metadata2(Map map) {
        Preconditions2.checkNotNull(map, "store");
        this.store = map;
        this.sectionKeys = new SharedHelper(15);
    }

    public final void putValue(String section, String key, Object value) {
        Preconditions2.checkNotNull(section, "section");
        Preconditions2.checkNotNull(key, "key");
        // A null value removes the key instead; the ConcurrentHashMap section maps created here do
        // not accept null values.
        if (value == null) {
            removeValue(section, key);
            return;
        }
        Map map = this.store;
        Map sectionMap = (Map) (map).get(section);
        if (sectionMap == null) {
            sectionMap = new ConcurrentHashMap();
        }
        (map).put(section, sectionMap);
        Object existing = sectionMap.get(key);
        // A Map value meeting an existing value is merged through AdLoader2.mergeMaps over the
        // list [existing, value]; any other case stores the value directly. Existing {a=1} with
        // value {b=2} are merged, while a value of 5 overwrites.
        if (existing == null || !(value instanceof Map)) {
            sectionMap.put(key, value);
        } else {
            sectionMap.put(key, AdLoader2.mergeMaps(CollectionUtilsKt.listOf((Map[]) new Map[]{(Map) existing, (Map) value})));
        }
    }

    public final void removeValue(String section, String key) {
        Preconditions2.checkNotNull(section, "section");
        Preconditions2.checkNotNull(key, "key");
        Map map = this.store;
        Map sectionMap = (Map) map.get(section);
        if (sectionMap != null) {
            sectionMap.remove(key);
        }
        // A section that is missing or empty after the removal is dropped from the store.
        if (sectionMap == null || sectionMap.isEmpty()) {
            map.remove(section);
        }
    }

    public final Metadata2 copy() {
        Metadata2 metadata = new Metadata2(copyStore());
        (metadata.sectionKeys).keys = CollectionsHelper.toSet((Iterable) (Set) sectionKeys.keys);
        return metadata;
    }

    public final void setSectionKeys(Set set) {
        sectionKeys.keys = set;
    }

    public final ConcurrentHashMap copyStore() {
        // Each section is copied into a new ConcurrentHashMap, so the copy's sections change
        // independently, but the values inside them are the same objects.
        ConcurrentHashMap result = new ConcurrentHashMap(this.store);
        for (Map.Entry entry : (Set<Map.Entry>) this.store.entrySet()) {
            result.put(entry.getKey(), new ConcurrentHashMap((Map) entry.getValue()));
        }
        return result;
    }

    @Override
    public final void toStream(StreamWriter writer) {
        Preconditions2.checkNotNull(writer, "writer");
        sectionKeys.writeObject(this.store, writer, true);
    }

    @Override
    public final boolean equals(Object obj) {
        if (this != obj) {
            // Only store is compared and sectionKeys is ignored, consistent with hashCode.
            return (obj instanceof Metadata2) && Preconditions2.areEqual(this.store, ((Metadata2) obj).store);
        }
        return true;
    }

    @Override
    public final int hashCode() {
        Map map = this.store;
        if (map != null) {
            return map.hashCode();
        }
        return 0;
    }

    @Override
    public final String toString() {
        return "Metadata(store=" + this.store + ")";
    }
}
