/*
 * Wraps one ad as a slot that starts active; AdSlotPool counts active slots per ad id.
 */
package com.elvovia.ad.internal.context;

import androidx.annotation.NonNull;

import com.elvovia.ad.internal.ad.AdData;

public final class AdSlot {
    @NonNull public final AdData ad;
    public boolean active;

    public AdSlot(@NonNull AdData ad) {
        this.ad = ad;
        this.active = true;
    }
}
