/*
 * Multimap that keeps each key's values in a List made by collectionFactory, inside a backing map,
 * and tracks the total count of values in totalSize. Java serialization writes the factory and the
 * map by hand, and readObject rebuilds totalSize from them. asMap builds its view once, picking a
 * navigable, sorted or plain wrapper to match the backing map, and caches it for later calls.
 */
package unnamed;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.NavigableMap;
import java.util.SortedMap;

public final class MultiValueMap extends AbstractMultimap implements Serializable {
    /**
     * All three fields are transient; writeObject and readObject save and restore them in a fixed
     * order: factory first, then map.
     */
    public transient KeyProvider collectionFactory;
    public transient Map map;
    /**
     * Sum of the sizes of all value collections, kept in step by putValue, clearAll and
     * readObject.
     */
    public transient int totalSize;

    private void readObject(ObjectInputStream objectInputStream) throws IOException, ClassNotFoundException {
        objectInputStream.defaultReadObject();
        this.collectionFactory = (KeyProvider) objectInputStream.readObject();
        Map map = (Map) objectInputStream.readObject();
        this.map = map;
        this.totalSize = 0;
        // Recomputes totalSize from the stored collections; e.g. values [a, b] and [c] give 3.
        for (Collection collection : (Collection<Collection>) map.values()) {
            // stored collections must never be empty
            if (!!collection.isEmpty()) {
                throw new IllegalArgumentException();
            }
            this.totalSize += collection.size();
        }
    }

    private void writeObject(ObjectOutputStream objectOutputStream) throws IOException {
        objectOutputStream.defaultWriteObject();
        objectOutputStream.writeObject(this.collectionFactory);
        objectOutputStream.writeObject(this.map);
    }

    public final void clearAll() {
        for (Collection collection : (Collection<Collection>) this.map.values()) {
            // Each collection is emptied before the map is cleared, so any view still holding one
            // sees it empty.
            collection.clear();
        }
        this.map.clear();
        this.totalSize = 0;
    }

    @Override
    public final MultimapAsMap asMap() {
        MultimapAsMap map = this.asMap;
        if (map != null) {
            return map;
        }
        Map map2 = this.map;
        // The view type follows the backing map: NavigableMap is checked before SortedMap, since
        // every NavigableMap is also a SortedMap.
        MultimapAsMap multimapNavigableMap = map2 instanceof NavigableMap ? new MultimapNavigableMap(this, (NavigableMap) this.map) : map2 instanceof SortedMap ? new SortedMultimapAsMap(this, (SortedMap) map2) : new MultimapAsMap(this, map2);
        this.asMap = multimapNavigableMap;
        return multimapNavigableMap;
    }

    public final boolean putValue(Object obj, Object obj2) {
        boolean z;
        Collection collection = (Collection) this.map.get(obj);
        if (collection == null) {
            // For a key's first value, a fresh List from the factory is stored only after its add
            // succeeds, so no empty collection is ever put in the map.
            Collection collection2 = (List) this.collectionFactory.get();
            if (collection2.add(obj2)) {
                this.totalSize++;
                this.map.put(obj, collection2);
                return true;
            }
            throw new AssertionError("New Collection violated the Collection spec");
        }
        // For an existing key, totalSize grows only when the collection accepts the value.
        if (collection.add(obj2)) {
            this.totalSize++;
            z = true;
        } else {
            z = false;
        }
        return z;
    }

    @Override
    public final boolean equals(Object obj) {
        return super.equals(obj);
    }
}
