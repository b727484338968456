package com.elvovia.ad.internal.context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.elvovia.ad.internal.ad.AdData;
import com.elvovia.ad.internal.util.ConcurrentList;

/**
 * Hands out at most maxSlots active slots per ad id.
 */
public final class AdSlotPool {

    public ConcurrentList<AdSlot> slots;

    public AdSlotPool() {
        this.slots = new ConcurrentList<>();
    }

    /**
     * The method is synchronized, so the count and the add act as one step for all callers.
     * Example: maxSlots 2 with two active slots for the id gives null. A maxSlots of 0 or less
     * always gives null.
     */
    @Nullable
    public final synchronized AdSlot acquireSlot(@NonNull AdData ad) {
        // Count the number of active AdSlots having the same id as [ad]
        int count = 0;
        // Loops over a copy, and each slot is locked while active is read. Inactive slots stay in
        // the list but are not counted.
        for (AdSlot slot : slots.copy()) {
            synchronized (slot) {
                if (slot.active && slot.ad.id.equals(ad.id)) {
                    count++;
                }
            }
        }
        // We can acquire an AdSlot if there are still AdSlots available for allocation.
        if (count < ad.maxSlots) {
            AdSlot slot = new AdSlot(ad);
            slots.add(slot);
            return slot;
        }
        return null;
    }
}
