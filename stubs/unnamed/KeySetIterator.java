// Replacement for the program's copy of Guava's multimap key set iterator: walks the keys, and
// remove() drops the key with all its values from the multimap.
package unnamed;

import java.util.Collection;
import java.util.Iterator;
import java.util.Map;

public final class KeySetIterator implements Iterator {
    private final MultiValueMap owner;
    private final Iterator entries;
    private Map.Entry current;

    public KeySetIterator(MultiValueMap owner, Iterator entries) {
        this.owner = owner;
        this.entries = entries;
    }

    @Override
    public boolean hasNext() {
        return entries.hasNext();
    }

    @Override
    public Object next() {
        current = (Map.Entry) entries.next();
        return current.getKey();
    }

    @Override
    public void remove() {
        if (current == null) {
            throw new IllegalStateException("no calls to next() since the last call to remove()");
        }
        Collection values = (Collection) current.getValue();
        entries.remove();
        owner.totalSize -= values.size();
        values.clear();
        current = null;
    }
}
