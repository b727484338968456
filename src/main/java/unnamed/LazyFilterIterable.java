/*
 * Wraps a mapped source with a boolean and a predicate, and hands all three to a new
 * FileTreeIterator on each iterator() call.
 */
package unnamed;

import java.util.Iterator;

public final class LazyFilterIterable implements IterableSource
{
    public final IterableSource source;
    public final boolean matchValue;
    public final CancelAction predicate;

    public LazyFilterIterable(MappedSource mappedSource, boolean matchValue, CancelAction predicate) {
        this.source = mappedSource;
        this.matchValue = matchValue;
        this.predicate = predicate;
    }

    @Override
    public final Iterator iterator() {
        return new FileTreeIterator(this);
    }
}
