// Replacement for media3's DefaultTrackSelector, carrying only the format-value ordering the program
// reads (shrunk to the field i): Guava's Ordering over format values, where an unset value (-1)
// sorts before every other value and the rest sort ascending (as the program's SwitchComparator
// kind 5 compares them).
package androidx.media3.exoplayer.trackselection;

import com.google.common.collect.Ordering;

public final class DefaultTrackSelector {
    public static final Ordering<Integer> i = Ordering.from((Integer first, Integer second) -> {
        if (first.intValue() == -1) {
            return second.intValue() == -1 ? 0 : -1;
        }
        if (second.intValue() == -1) {
            return 1;
        }
        return Integer.compare(first.intValue(), second.intValue());
    });

    private DefaultTrackSelector() {
    }
}
