/*
 * Combines a list of predicates with logical and.
 */
package unnamed;

import java.util.List;

/**
 * A filter that lets an element through only when every filter of the list does (filtered sets
 * filtered again).
 */
public final class FilterChain implements ObjectPredicate {
    private final List<ObjectPredicate> filters;

    public FilterChain(List<ObjectPredicate> filters) {
        this.filters = filters;
    }

    @Override
    public boolean apply(Object input) {
        // Stops at the first rejecting filter, so later filters are not called; an empty list
        // accepts everything.
        for (ObjectPredicate filter : filters) {
            if (!filter.apply(input)) {
                return false;
            }
        }
        return true;
    }
}
