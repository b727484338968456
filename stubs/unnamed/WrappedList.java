// Replacement for the program's copy of Guava's multimap WrappedList: the live list of one key's
// values. Changes write through to the multimap: its total size follows, a key whose list becomes
// empty leaves the map, and adding to such a list puts the key back.
package unnamed;

import java.util.AbstractList;
import java.util.List;

public class WrappedList extends AbstractList {
    public final MultiValueMap owner;
    public final Object key;
    public final List delegate;

    public WrappedList(MultiValueMap owner, Object key, List delegate, WrappedList ancestor) {
        this.owner = owner;
        this.key = key;
        // The ancestor is dropped. Guava's WrappedList hands a sublist's map updates to its
        // ancestor and refreshes an emptied delegate from the map, which this stub never does.
        this.delegate = delegate;
    }

    @Override
    public Object get(int index) {
        return delegate.get(index);
    }

    @Override
    public int size() {
        return delegate.size();
    }

    @Override
    public Object set(int index, Object element) {
        return delegate.set(index, element);
    }

    @Override
    public void add(int index, Object element) {
        boolean wasEmpty = delegate.isEmpty();
        delegate.add(index, element);
        owner.totalSize++;
        if (wasEmpty) {
            owner.map.put(key, delegate);
        }
        modCount++;
    }

    @Override
    public Object remove(int index) {
        Object removed = delegate.remove(index);
        owner.totalSize--;
        if (delegate.isEmpty()) {
            owner.map.remove(key);
        }
        modCount++;
        return removed;
    }
}
