/*
 * Abstract fluent comparison: each compare method takes one pair and returns a chain to continue
 * with, and getResult gives the int outcome. Shared constants hold nodes built with 1 and -1 and
 * one ordering instance.
 */
package unnamed;

import java.util.Comparator;

public abstract class ComparisonChain {
    public static final LeafSizeNode GREATER = new LeafSizeNode(1);
    public static final ComparisonResultOrdering NEUTRAL = new ComparisonResultOrdering();
    public static final LeafSizeNode LESS = new LeafSizeNode(-1);

    public abstract ComparisonChain compareInt(int left, int right);

    public abstract ComparisonChain compareObjects(Object a, Object b, Comparator cmp);

    public abstract int getResult();

    public abstract ComparisonChain compareFalseFirst(boolean left, boolean right);

    public abstract ComparisonChain compareTrueFirst(boolean left, boolean right);
}
