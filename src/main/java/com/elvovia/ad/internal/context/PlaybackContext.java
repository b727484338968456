/*
 * Carries everything a player needs for one prepared ad: the slot and its ad, the media config and
 * entry, the format config, the session key, the responder, the cache snapshot and a CacheReader
 * over it, the chosen PlayerType and a looper. AdContextFactory.prepareContext builds it only
 * after all checks pass and hands it to the aux and movie cache load tasks. Most fields are final.
 * startTime starts at 0 and is read through a synchronized getter.
 */
package com.elvovia.ad.internal.context;

import android.os.Looper;

import androidx.annotation.NonNull;
import androidx.annotation.VisibleForTesting;

import com.elvovia.ad.internal.ad.AdData;
import com.elvovia.ad.internal.ad.format_config.FormatConfig;
import com.elvovia.ad.internal.beacon.PlayerType;
import com.elvovia.ad.internal.cache.CacheReader;
import com.elvovia.ad.internal.cache.CacheSnapshot;
import com.elvovia.ad.internal.media_config.MediaConfig;
import com.elvovia.ad.internal.media_config.MediaConfigEntry;

public final class PlaybackContext {
    @NonNull public final AdSlot slot;
    @NonNull public final AdData ad;
    @NonNull public final MediaConfig mediaConfig;
    @NonNull public final MediaConfigEntry mediaEntry;
    @NonNull public final FormatConfig formatConfig;
    @NonNull public final AdContextKey key;
    @NonNull public final AdResponder responder;
    @NonNull public final CacheSnapshot cache;
    @NonNull public final CacheReader cacheReader;
    @NonNull public final PlayerType beaconType;
    @NonNull public final Looper looper;
    public long startTime;

    @VisibleForTesting
    public PlaybackContext(
            @NonNull AdSlot slot,
            @NonNull MediaConfig mediaConfig,
            @NonNull MediaConfigEntry mediaEntry,
            @NonNull FormatConfig formatConfig,
            @NonNull AdContextKey key,
            @NonNull AdResponder responder,
            @NonNull CacheSnapshot cache,
            @NonNull PlayerType beaconType,
            @NonNull Looper looper) {
        this.slot = slot;
        // Taken from the slot, so ad and slot.ad are the same object.
        this.ad = slot.ad;
        this.mediaConfig = mediaConfig;
        this.mediaEntry = mediaEntry;
        this.formatConfig = formatConfig;
        this.key = key;
        this.responder = responder;
        this.cache = cache;
        // The reader is created here over the same snapshot that cache holds.
        this.cacheReader = new CacheReader(cache);
        this.beaconType = beaconType;
        this.looper = looper;
        this.startTime = 0;
    }

    public final synchronized long getStartTime() {
        return startTime;
    }
}
