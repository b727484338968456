/*
 * List head node that can never be unlinked: isRemovable reports false and remove always throws
 * IllegalStateException.
 */
package unnamed;

public class SentinelNode extends LinkedListNode {
    @Override
    public final boolean isRemovable() {
        return false;
    }

    @Override
    public final boolean remove() {
        throw new IllegalStateException("head cannot be removed".toString());
    }
}
