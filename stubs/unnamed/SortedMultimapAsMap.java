// Replacement for the program's copy of Guava's multimap SortedAsMap: the map view over a sorted
// backing map, with sorted key set and range views over the same multimap.
package unnamed;

import java.util.Comparator;
import java.util.Set;
import java.util.SortedMap;
import java.util.SortedSet;

public class SortedMultimapAsMap extends MultimapAsMap implements SortedMap {
    public final SortedMap backingMap;
    private SortedSet sortedKeySet;

    public SortedMultimapAsMap(MultiValueMap owner, SortedMap backingMap) {
        super(owner, backingMap);
        this.backingMap = backingMap;
    }

    public SortedMap delegate() {
        return backingMap;
    }

    public SortedSet createSortedKeySet() {
        return new SortedKeySetView(owner, delegate());
    }

    /** Built through createSortedKeySet, so a navigable view gets a navigable key set. */
    public SortedSet createKeySet() {
        SortedSet keys = sortedKeySet;
        if (keys == null) {
            keys = createSortedKeySet();
            sortedKeySet = keys;
        }
        return keys;
    }

    @Override
    public Set keySet() {
        return createKeySet();
    }

    @Override
    public Comparator comparator() {
        return delegate().comparator();
    }

    @Override
    public Object firstKey() {
        return delegate().firstKey();
    }

    @Override
    public Object lastKey() {
        return delegate().lastKey();
    }

    @Override
    public SortedMap headMap(Object toKey) {
        return new SortedMultimapAsMap(owner, delegate().headMap(toKey));
    }

    @Override
    public SortedMap subMap(Object fromKey, Object toKey) {
        return new SortedMultimapAsMap(owner, delegate().subMap(fromKey, toKey));
    }

    @Override
    public SortedMap tailMap(Object fromKey) {
        return new SortedMultimapAsMap(owner, delegate().tailMap(fromKey));
    }
}
