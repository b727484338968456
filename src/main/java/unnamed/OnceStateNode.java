/*
 * Slot that one owner can claim at a time. tryAllocate succeeds only while _state is null and then
 * marks the slot with StreamPatchUtils.NONE; release clears it so it can be claimed again.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

public final class OnceStateNode extends AllocationSlot
{
    public static final AtomicReferenceFieldUpdater STATE_UPDATER = AtomicReferenceFieldUpdater.newUpdater(OnceStateNode.class, Object.class, "_state");
    volatile Object _state;

    @Override
    public final boolean tryAllocate(Object source) {
        StateFlowSource owner = (StateFlowSource) source;
        // A non-null state means the slot is already taken.
        if (this._state != null) {
            return false;
        }
        this._state = StreamPatchUtils.NONE;
        return true;
    }

    public final void release(StateFlowSource owner) {
        this._state = null;
    }
}
