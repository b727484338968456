/*
 * Builds a text summary of key/value pairs. The pairs given at construction are joined once into
 * summary, and describe appends the current pairs of a shared store when that store is not empty.
 */
package unnamed;

import j$.util.DesugarCollections;

import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

public final class TagSummary {

    public final String summary;
    public final MultiTypeHelper store;

    public TagSummary(Set set, MultiTypeHelper store) {
        this.summary = joinPairs(set);
        this.store = store;
    }

    /**
     * Each pair is written as key/value, with single spaces between pairs and none at the end.
     * {a=1, b=2} gives "a/1 b/2" in the set's iteration order, and an empty set gives an empty
     * string.
     */
    public static String joinPairs(Set set) {
        StringBuilder sb = new StringBuilder();
        Iterator iterator = set.iterator();
        while (iterator.hasNext()) {
            KeyValuePair pair = (KeyValuePair) iterator.next();
            sb.append(pair.key);
            sb.append('/');
            sb.append(pair.value);
            if (iterator.hasNext()) {
                sb.append(' ');
            }
        }
        return sb.toString();
    }

    public final String describe() {
        Set snapshot;
        MultiTypeHelper store = this.store;
        synchronized ((HashSet) store.delegate) {
            snapshot = DesugarCollections.unmodifiableSet((HashSet) store.delegate);
        }
        if (snapshot.isEmpty()) {
            return this.summary;
        }
        return this.summary + " " + joinPairs(store.unmodifiableSnapshot());
    }
}
