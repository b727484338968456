/*
 * Map entry view over a compact map that remembers its key and the slot where that key was last
 * seen. Before reading or writing the value it revalidates the slot, since the map may have moved
 * or removed the key. When the compact map has a delegate map, it defers to that map instead.
 */
package unnamed;

import java.util.Map;

public final class MapEntryView extends AbstractMapEntry {
    public final Object key;

    public int index;

    public final CompactMap map;

    public MapEntryView(CompactMap compactMap, int i) {
        this.map = compactMap;
        Object obj = CompactMap.NOT_FOUND;
        this.key = compactMap.keyArray()[i];
        this.index = i;
    }

    public final void updateIndex() {
        int i = this.index;
        CompactMap compactMap = this.map;
        // The cached slot is kept only if it is in range and still holds this key. Otherwise the
        // key is looked up again, which may give -1.
        if (i == -1 || i >= compactMap.size() || !AdLoader2.equal(this.key, compactMap.keyArray()[this.index])) {
            Object obj = CompactMap.NOT_FOUND;
            this.index = compactMap.indexOf(this.key);
        }
    }

    @Override
    public final Object getKey() {
        return this.key;
    }

    @Override
    public final Object getValue() {
        CompactMap compactMap = this.map;
        Map b = compactMap.delegateOrNull();
        if (b != null) {
            return b.get(this.key);
        }
        updateIndex();
        int i = this.index;
        if (i == -1) {
            return null;
        }
        return compactMap.valueArray()[i];
    }

    @Override
    public final Object setValue(Object obj) {
        CompactMap compactMap = this.map;
        Map b = compactMap.delegateOrNull();
        Object obj2 = this.key;
        if (b != null) {
            return b.put(obj2, obj);
        }
        updateIndex();
        int i = this.index;
        // If the key is gone, setValue inserts it again and returns null as the previous value.
        if (i == -1) {
            compactMap.put(obj2, obj);
            return null;
        }
        Object obj3 = compactMap.valueArray()[i];
        compactMap.valueArray()[this.index] = obj;
        return obj3;
    }
}
