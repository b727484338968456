/*
 * A sentinel node that always reports itself selectable and returns itself from self; toString
 * defers to SentinelNode.
 */
package unnamed;

public final class SelfReturningItem extends SentinelNode implements Selectable {
    @Override
    public final boolean isSelectable() {
        return true;
    }

    @Override
    public final SelfReturningItem self() {
        return this;
    }

    @Override
    public final String toString() {
        return super.toString();
    }
}
