package unnamed;

import java.util.Iterator;

/**
 * A sequence which skips the first [count] elements of the
 * underlying [sequence].
 */
public final class CountedSequence implements IterableSource {
    public final IterableSource sequence;
    public final int count;

    /**
     * Creates a sequence that skips the first [count] elements of
     * the sequence [sequence].
     */
    public CountedSequence(IterableSource sequence, int count) {
        Preconditions2.requireNotNull(sequence, "sequence");
        this.sequence = sequence;
        this.count = count;

        // The fields are set before this check, but a negative count still throws, so no instance
        // escapes.
        if (count < 0) {
            String message = "count must be non-negative, but was " + count + ".";
            throw new IllegalArgumentException(message.toString());
        }
    }

    /**
     * A negative n that does not overflow also takes the first branch. The constructor then
     * rejects it.
     */
    public final IterableSource drop(int n) {
        int newCount = count + n;

        // an overflowing count wraps this sequence instead of merging the counts
        if (newCount < 0) {
            return new CountedSequence(this, n);
        } else {
            return new CountedSequence(sequence, newCount);
        }
    }

    @Override
    public Iterator iterator() {
        return new CountedSequenceIterator(this);
    }
}
