/*
 * Groups a list of ad entries with a sound state snapshot, a type code and a timestamp. The
 * constructor keeps the passed list itself rather than a copy, so later changes to that list show
 * through ads.
 */
package com.elvovia.ad.internal.context;

import androidx.annotation.NonNull;
import androidx.annotation.VisibleForTesting;

import com.elvovia.ad.internal.AdEntry;
import com.elvovia.ad.internal.soundstate.SoundStateSnapshot;

import java.util.ArrayList;
import java.util.List;

public final class AdContextSnapshot {
    @NonNull public final List<AdEntry> ads;

    /** The sound state snapshot. */
    @NonNull public final SoundStateSnapshot soundState;

    @NonNull public final int type;

    public final long timestamp;

    @VisibleForTesting
    public AdContextSnapshot(
            @NonNull ArrayList<AdEntry> ads,
            @NonNull SoundStateSnapshot soundState,
            @NonNull int type,
            long timestamp) {
        this.ads = ads;
        this.soundState = soundState;
        this.type = type;
        this.timestamp = timestamp;
    }
}
