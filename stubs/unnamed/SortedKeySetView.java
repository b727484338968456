// Replacement for the program's copy of Guava's multimap sorted key set view: the key set of a
// sorted backing map, with range views over the same multimap.
package unnamed;

import java.util.Comparator;
import java.util.SortedMap;
import java.util.SortedSet;

public class SortedKeySetView extends KeySetView implements SortedSet {

    public SortedKeySetView(MultiValueMap owner, SortedMap map) {
        super(owner, map);
    }

    public SortedMap backingMap() {
        return (SortedMap) map;
    }

    @Override
    public Comparator comparator() {
        return backingMap().comparator();
    }

    @Override
    public Object first() {
        return backingMap().firstKey();
    }

    @Override
    public Object last() {
        return backingMap().lastKey();
    }

    @Override
    public SortedSet headSet(Object toElement) {
        return new SortedKeySetView(owner, backingMap().headMap(toElement));
    }

    @Override
    public SortedSet subSet(Object fromElement, Object toElement) {
        return new SortedKeySetView(owner, backingMap().subMap(fromElement, toElement));
    }

    @Override
    public SortedSet tailSet(Object fromElement) {
        return new SortedKeySetView(owner, backingMap().tailMap(fromElement));
    }
}
