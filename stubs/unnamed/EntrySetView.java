// Replacement for the program's copy of Guava's multimap map-view entry set: the entries of the
// map view, each key with its live value list.
package unnamed;

import java.util.AbstractSet;
import java.util.Collection;
import java.util.Iterator;
import java.util.Map;

public final class EntrySetView extends AbstractSet {
    private final MultimapAsMap asMap;

    public EntrySetView(MultimapAsMap asMap) {
        this.asMap = asMap;
    }

    @Override
    public Iterator iterator() {
        return new EntryIterator(asMap);
    }

    @Override
    public int size() {
        return asMap.map.size();
    }

    @Override
    public boolean contains(Object o) {
        if (!(o instanceof Map.Entry)) {
            return false;
        }
        Map.Entry entry = (Map.Entry) o;
        Object values = asMap.map.get(entry.getKey());
        return values != null && values.equals(entry.getValue());
    }

    @Override
    public boolean remove(Object o) {
        if (!contains(o)) {
            return false;
        }
        Collection values = (Collection) asMap.map.remove(((Map.Entry) o).getKey());
        asMap.owner.totalSize -= values.size();
        values.clear();
        return true;
    }
}
