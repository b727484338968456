/*
 * Walks the slots of a BackingMap. kind 1 yields keys, kind 0 yields MapEntry objects, and any
 * other kind yields values. A slot whose links entry is negative counts as empty and is skipped,
 * so index always rests on a live slot or at map.length. modCount is compared on each call to
 * detect outside changes.
 */
package unnamed;

import java.util.ConcurrentModificationException;
import java.util.Iterator;
import java.util.NoSuchElementException;

public final class MapIterator implements Iterator, CollectionMarker {
    public final int kind;
    public final BackingMap map;

    /**
     * Example: links [0, -1, 2] with length 3 starts at index 0. next returns slot 0 and skips to
     * 2, then returns slot 2 and moves to 3, where hasNext is false.
     */
    public int index;
    /**
     * -1 means there is nothing to remove: before the first next and after each remove.
     */
    public int lastReturned;
    public int expectedModCount;

	@Override
	public final boolean hasNext() {
        // This relies on skipEmptySlots having already moved index past empty slots, so index <
        // length (the slots in use, removed ones included) means a live slot remains.
        return this.index < map.length;
    }
    
	@Override
	public final Object next() {
    	switch (kind) {
		case 1: {
            this.checkForComodification();
            int index = this.index;
            BackingMap map = this.map;
            if (index >= map.length) {
                throw new NoSuchElementException();
            } else {
                this.index = index + 1;
                this.lastReturned = index;
                Object result = map.keys[index];
                this.skipEmptySlots();
                return result;
            }
		}
		case 0: {
            this.checkForComodification();
            int index = this.index;
            BackingMap underlying = this.map;
            if (index >= underlying.length) {
                throw new NoSuchElementException();
            } else {
                this.index = index + 1;
                this.lastReturned = index;
                // The entry is built from the map and slot index instead of being a snapshot of
                // the key and value.
                MapEntry result = new MapEntry(underlying, index);
                this.skipEmptySlots();
                return result;
            }
		}
		default: {
            this.checkForComodification();
            int index = this.index;
            BackingMap underlying = this.map;
            if (index >= underlying.length) {
                throw new NoSuchElementException();
            } else {
                this.index = index + 1;
                this.lastReturned = index;
                Object[] values = underlying.values;
                // The values array can be null on the map, so a value iterator requires it to
                // exist before indexing.
                Intrinsics.checkNotNull(values);
                Object result = values[this.lastReturned];
                this.skipEmptySlots();
                return result;
            }
		}
        }
    }

	@Override
    public final void remove() {
        this.checkForComodification();
        if (this.lastReturned == -1) {
            throw new IllegalStateException("Call next() before removing element from the iterator.".toString());
        } else {
        	BackingMap underlying = this.map;
            underlying.checkIsMutable();
            // removeAt requires a mutable map, which checkIsMutable is called to enforce first.
            underlying.removeAt(this.lastReturned);
            this.lastReturned = -1;
            // This iterator's own removal changes modCount, so the expected count is resynced;
            // otherwise the next call would throw ConcurrentModificationException.
            this.expectedModCount = underlying.modCount;
        }
    }
	
	
    public MapIterator(BackingMap map, int kind) {
    	this.kind = kind;
        Intrinsics.checkNotNull(map, "map");
        this.map = map;
        this.lastReturned = -1;
        this.expectedModCount = map.modCount;
        this.skipEmptySlots();
    }

    public final void checkForComodification() {
        if (this.map.modCount != this.expectedModCount) {
            throw new ConcurrentModificationException();
        }
    }

    public final void skipEmptySlots() {
        while(this.index < this.map.length && this.map.links[this.index] < 0) {
            ++this.index;
        }
    }
}
