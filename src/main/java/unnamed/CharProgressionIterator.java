/*
 * Yields chars from first toward last in increments of step, boxed as Character; hasRemaining
 * stays true until the element equal to last has been returned.
 */
package unnamed;

import java.util.Iterator;
import java.util.NoSuchElementException;

import kotlin.jvm.internal.markers.KMappedMarker;

public final class CharProgressionIterator implements Iterator, KMappedMarker {

    public final int step;
    public final int end;
    public boolean hasRemaining;
    public int nextValue;

    public CharProgressionIterator(char first, char last, int step) {
        this.step = step;
        this.end = last;
        this.hasRemaining = (this.step > 0) ? Intrinsics.compare(first, last) <= 0 : Intrinsics.compare(first, last) >= 0;
        // With no elements, nextValue is parked at end, so the first next() takes the end branch
        // and throws NoSuchElementException.
        this.nextValue = (!this.hasRemaining) ? (int) this.end : (int) first;
    }

    @Override
    public final boolean hasNext() {
        return hasRemaining;
    }

    @Override
    public final Object next() {
        int value = this.nextValue;
        // e.g. 'a' to 'c' with step 1 returns 'a', then 'b', then 'c', which clears hasRemaining.
        if (value == end) {
            if (!hasRemaining) throw new NoSuchElementException();
            this.hasRemaining = false;
        } else {
            this.nextValue = step + value;
        }
        return (char) value;
    }

    @Override
    public final void remove() {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }

}
