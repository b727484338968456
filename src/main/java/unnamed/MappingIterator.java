/*
 * Lazily maps a Kotlin sequence: each next() takes one element from the source iterator and
 * returns it passed through the mapping's transform, and hasNext simply delegates. remove always
 * throws because the view is read-only.
 */
package unnamed;

import java.util.Iterator;

import kotlin.sequences.Sequence;

public final class MappingIterator implements Iterator, CollectionMarker {
    public final MappedSource mapping;
    public final Iterator iterator;

    public MappingIterator(MappedSource mappedSource) {
        this.mapping = mappedSource;
        // The source iterator is created once at construction, so one instance walks the sequence
        // a single time.
        this.iterator = ((Sequence) mappedSource.source).iterator();
    }

    @Override
    public final boolean hasNext() {
        return this.iterator.hasNext();
    }

    @Override
    public final Object next() {
        return ((CancelAction) this.mapping.transform).invoke(this.iterator.next());
    }

    @Override
    public final void remove() {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }
}
