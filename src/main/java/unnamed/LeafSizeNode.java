/*
 * A ComparisonChain end state: every compare call ignores its arguments and returns this same
 * node. The chain's result therefore stays fixed at the size given at construction.
 */
package unnamed;

import java.util.Comparator;

public final class LeafSizeNode extends ComparisonChain {
    /**
     * Returned unchanged by getResult, for example -1 for a node built with -1.
     */
    public final int size;

    public LeafSizeNode(int size) {
        this.size = size;
    }

    @Override
    public final ComparisonChain compareInt(int a, int b) {
        return this;
    }

    @Override
    public final ComparisonChain compareObjects(Object left, Object right, Comparator comparator) {
        return this;
    }

    @Override
    public final ComparisonChain compareFalseFirst(boolean left, boolean right) {
        return this;
    }

    @Override
    public final ComparisonChain compareTrueFirst(boolean left, boolean right) {
        return this;
    }

    @Override
    public final int getResult() {
        return this.size;
    }
}
