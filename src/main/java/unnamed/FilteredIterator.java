/*
 * Lazily yields only those elements of a source iterator that pass a test. Mode 0 uses an
 * ObjectPredicate; mode 1 keeps elements of a SetPair's first set that its second set also
 * contains. hasNext finds the next match and caches it in nextValue, and next hands it out and
 * resets the state, so the source is read at most one match ahead.
 */
package unnamed;

import java.util.Iterator;
import java.util.NoSuchElementException;

public final class FilteredIterator extends UnmodifiableIterator {
    public Object nextValue;
    /**
     * State codes used here: 2 means the next match must be computed, 1 means one is held in
     * nextValue, 3 means the source is exhausted and 4 means a computation is in progress.
     */
    public int state;
    public int mode;
    public Object filter;
    public Iterator iterator;

    public FilteredIterator() {
        state = 2;
    }

    public FilteredIterator(Iterator iterator, ObjectPredicate predicate) {
        this();
        mode = 0;
        this.iterator = iterator;
        filter = predicate;
    }

    public FilteredIterator(SetPair set) {
        this();
        this.mode = 1;
        this.filter = set;
        this.iterator = set.first.iterator();
    }

    public final Object computeNext() {
        Object nxt;
        switch (mode) {
            case 0:
                do {
                    if (!iterator.hasNext()) {
                        state = 3;
                        return null;
                    }
                    nxt = iterator.next();
                } while (!((ObjectPredicate) filter).apply(nxt));
                return nxt;
            default:
                do {
                    if (!iterator.hasNext()) {
                        state = 3;
                        return null;
                    }
                    nxt = iterator.next();
                } while (!((SetPair) filter).second.contains(nxt));
                return nxt;
        }
    }

    @Override
    public final boolean hasNext() {
        int s = state;
        // The state stays 4 if computeNext threw, so every later call fails instead of skipping
        // elements silently.
        if (s == 4) {
            throw new IllegalStateException();
        }
        int i = DeliveryStatusMapper.stateKind(s);
        boolean z = true;
        // A kind of 0 answers true and a kind of 2 answers false without touching the source. Any
        // other kind runs computeNext; it reports false if that set the state to 3, and true
        // otherwise.
        if (i != 0) {
            if (i != 2) {
                state = 4;
                nextValue = computeNext();
                if (state != 3) {
                    state = 1;
                } else {
                    z = false;
                }
                return z;
            }
            return false;
        }
        return true;
    }

    @Override
    public final Object next() {
        if (hasNext()) {
            state = 2;
            Object ret = nextValue;
            // Clearing nextValue drops this iterator's reference to the element it returns.
            nextValue = null;
            return ret;
        }
        throw new NoSuchElementException();
    }
}
