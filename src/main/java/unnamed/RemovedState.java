/*
 * Immutable wrapper around a LinkedNode whose toString shows the node's own string inside
 * Removed[...].
 */
package unnamed;

public final class RemovedState {
    public final LinkedNode item;

    public RemovedState(LinkedNode item) {
        this.item = item;
    }

    @Override
    public String toString() {
        return "Removed[" + item + "]";
    }
}
