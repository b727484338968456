/*
 * A live view of a BackingMap's values. Reads, size and iteration go straight to the map, so
 * changes on either side show in the other. Adding is never supported. Removal and clear act on
 * the map. remove, removeAll and retainAll call checkMutable before any change, and removeAll and
 * retainAll then rely on AbstractCollection's loops over a BackingMapIterator.
 */
package unnamed;

import java.util.AbstractCollection;
import java.util.Collection;
import java.util.Iterator;

public final class MapValuesView extends AbstractCollection implements Collection, CollectionMarker {
    public final BackingMap backing;

    public MapValuesView(BackingMap backingMap) {
        Preconditions2.checkNotNull(backingMap, "backing");
        this.backing = backingMap;
    }

    @Override // java.util.Collection
    public final boolean add(Object obj) {
        throw new UnsupportedOperationException();
    }

    @Override // java.util.AbstractCollection, java.util.Collection
    public final boolean addAll(Collection collection) {
        Preconditions2.checkNotNull(collection, "elements");
        throw new UnsupportedOperationException();
    }

    @Override // java.util.AbstractCollection, java.util.Collection
    public final void clear() {
        this.backing.clear();
    }

    @Override // java.util.AbstractCollection, java.util.Collection
    public final boolean contains(Object obj) {
        return this.backing.containsValue(obj);
    }

    @Override // java.util.Collection
    public final boolean isEmpty() {
        return this.backing.isEmpty();
    }

    @Override // java.util.AbstractCollection, java.util.Collection, java.lang.Iterable
    public final Iterator iterator() {
        return new BackingMapIterator(this.backing, 2);
    }

    @Override // java.util.Collection
    public final boolean remove(Object obj) {
        // Finds a position with indexOf. A negative result returns false and leaves the map
        // unchanged; otherwise the entry at that position is removed and true is returned.
        // checkMutable runs first, even when nothing would match.
        BackingMap backingMap = this.backing;
        backingMap.checkMutable();
        int index = backingMap.indexOf(obj);
        if (index < 0) {
            return false;
        }
        backingMap.removeAt(index);
        return true;
    }

    @Override // java.util.AbstractCollection, java.util.Collection
    public final boolean removeAll(Collection collection) {
        Preconditions2.checkNotNull(collection, "elements");
        this.backing.checkMutable();
        // The inherited loop removes through this view's iterator, so the map's own iterator
        // removal decides what happens to each entry.
        return super.removeAll(collection);
    }

    @Override // java.util.AbstractCollection, java.util.Collection
    public final boolean retainAll(Collection collection) {
        Preconditions2.checkNotNull(collection, "elements");
        this.backing.checkMutable();
        return super.retainAll(collection);
    }

    @Override // java.util.Collection
    public final int size() {
        // Reads the map's size field directly rather than calling a method.
        return this.backing.size;
    }
}
