// Replacement for the program's copy of Guava's multimap map-view entry iterator: yields each key
// with its values wrapped as a live list; remove() drops the key with all its values.
package unnamed;

import java.util.Collection;
import java.util.Iterator;
import java.util.Map;

public final class EntryIterator implements Iterator {
    private final MultimapAsMap asMap;
    private final Iterator entries;
    private Collection currentValues;

    public EntryIterator(MultimapAsMap asMap) {
        this.asMap = asMap;
        this.entries = asMap.map.entrySet().iterator();
    }

    @Override
    public boolean hasNext() {
        return entries.hasNext();
    }

    @Override
    public Object next() {
        Map.Entry entry = (Map.Entry) entries.next();
        currentValues = (Collection) entry.getValue();
        return asMap.wrapEntry(entry);
    }

    @Override
    public void remove() {
        if (currentValues == null) {
            throw new IllegalStateException("no calls to next() since the last call to remove()");
        }
        entries.remove();
        asMap.owner.totalSize -= currentValues.size();
        currentValues.clear();
        currentValues = null;
    }
}
