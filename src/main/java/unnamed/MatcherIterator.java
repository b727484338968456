// Replacement for Kotlin's MatchResult.groupValues as the program's regex match result (Relay kind
// 7, holding the Matcher in primary) builds it: group 0 is the whole match, and a group that did
// not take part reads as "".
package unnamed;

import java.util.AbstractList;
import java.util.regex.Matcher;

public final class MatcherIterator extends AbstractList {
    /**
     * The Matcher must already hold a successful match, or group and groupCount throw
     * IllegalStateException.
     */
    private final Relay match;

    public MatcherIterator(Relay match) {
        this.match = match;
    }

    private Matcher matcher() {
        return (Matcher) match.primary;
    }

    @Override
    public int size() {
        // groupCount leaves out group 0, hence the +1; a pattern with two groups gives a size of
        // 3.
        return matcher().groupCount() + 1;
    }

    @Override
    public Object get(int index) {
        // An index above groupCount throws IndexOutOfBoundsException. A null group is turned into
        // "".
        String group = matcher().group(index);
        return group != null ? group : "";
    }
}
