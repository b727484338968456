/*
 * Bundles the inputs for one ad load: the session key, the responder, the media config and its
 * entry, the candidate ads, the sound state and a timeout. The candidate list is stored as the
 * same reference the caller passed in. Every field is final, so a new instance is needed to change
 * any input.
 */
package com.elvovia.ad.internal.context;

import androidx.annotation.NonNull;
import androidx.annotation.VisibleForTesting;

import com.elvovia.ad.internal.AdCandidate;
import com.elvovia.ad.internal.media_config.MediaConfig;
import com.elvovia.ad.internal.media_config.MediaConfigEntry;
import com.elvovia.ad.internal.soundstate.SoundState;

import java.util.ArrayList;
import java.util.List;

public final class AdLoadParams {
    @NonNull public final AdContextKey key;

    @NonNull public final AdResponder source;

    @NonNull public final MediaConfig mediaConfig;
    @NonNull public final MediaConfigEntry mediaEntry;

    @NonNull public final List<AdCandidate> ads;

    @NonNull public final SoundState soundState;

    public final long timeout;

    @VisibleForTesting
    public AdLoadParams(
            @NonNull AdContextKey key,
            @NonNull AdResponder source,
            @NonNull MediaConfig mediaConfig,
            @NonNull MediaConfigEntry mediaEntry,
            @NonNull ArrayList<AdCandidate> ads,
            @NonNull SoundState soundState,
            long timeout) {
        this.key = key;
        this.source = source;
        this.mediaConfig = mediaConfig;
        this.mediaEntry = mediaEntry;
        this.ads = ads;
        this.soundState = soundState;
        this.timeout = timeout;
    }
}
