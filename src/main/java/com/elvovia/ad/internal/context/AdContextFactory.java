/*
 * Builds the per-playback context for an ad slot. prepareContext finds the format config for the
 * key's ad id and picks a PlayerType from the creative type, cache type and player version. It
 * then checks that a looper is available and snapshots the cached entries for the ad's resources.
 * It registers that snapshot with the registry's tracker and posts aux and movie cache load tasks
 * that receive the new context. Every failure returns Result.failure with a MovieError before any
 * snapshot is taken or task is posted.
 */
package com.elvovia.ad.internal.context;

import android.os.Looper;

import androidx.annotation.NonNull;

import com.elvovia.ad.FiveAdConfig;
import com.elvovia.ad.internal.MovieError;
import com.elvovia.ad.internal.MovieErrorCode;
import com.elvovia.ad.internal.ad.AdData;
import com.elvovia.ad.internal.ad.AdResource;
import com.elvovia.ad.internal.ad.format_config.FormatConfig;
import com.elvovia.ad.internal.beacon.PlayerType;
import com.elvovia.ad.internal.cache.CacheManager;
import com.elvovia.ad.internal.cache.CacheRegistry;
import com.elvovia.ad.internal.cache.CacheSnapshot;
import com.elvovia.ad.internal.handler.HandlerProvider;
import com.elvovia.ad.internal.http.auxcache.AuxCache;
import com.elvovia.ad.internal.http.auxcache.AuxCacheLoadTask;
import com.elvovia.ad.internal.http.movcache.MovieCache;
import com.elvovia.ad.internal.http.movcache.MovieCacheLoadTask;
import com.elvovia.ad.internal.media_config.MediaConfig;
import com.elvovia.ad.internal.media_config.MediaConfigEntry;
import com.elvovia.ad.internal.soundstate.SoundStateManager;
import com.elvovia.ad.internal.storage.MediaStorage;
import com.elvovia.ad.internal.util.Clock;
import com.elvovia.ad.internal.util.Result;

import java.util.HashMap;
import java.util.UUID;

/**
 * Holds shared collaborators; each field is set once in the constructor and read by
 * prepareContext.
 */
public final class AdContextFactory {
    @NonNull public final FiveAdConfig adConfig;
    @NonNull public final CacheManager cacheManager;
    @NonNull public final MediaStorage storage;
    @NonNull public final CacheRegistry cacheStore;
    @NonNull public final Clock clock;
    @NonNull public final SoundStateManager soundStateStore;
    @NonNull public final HandlerProvider handlerProvider;
    @NonNull public final AuxCache auxCacheLoader;
    @NonNull public final MovieCache movCacheLoader;

    public AdContextFactory(
            @NonNull FiveAdConfig adConfig,
            @NonNull CacheManager cacheManager,
            @NonNull MediaStorage storage,
            @NonNull CacheRegistry cacheStore,
            @NonNull Clock clock,
            @NonNull SoundStateManager soundStateStore,
            @NonNull HandlerProvider handlerProvider,
            @NonNull AuxCache auxCacheLoader,
            @NonNull MovieCache movCacheLoader) {
        this.adConfig = adConfig;
        this.cacheManager = cacheManager;
        this.storage = storage;
        this.cacheStore = cacheStore;
        this.clock = clock;
        this.soundStateStore = soundStateStore;
        this.handlerProvider = handlerProvider;
        this.auxCacheLoader = auxCacheLoader;
        this.movCacheLoader = movCacheLoader;
    }

    /**
     * Each call gets a fresh random UUID as session id, so two sessions for the same ad id never
     * share a key.
     */
    @NonNull
    public final AdContextKey createSession(@NonNull String adId) {
        String sessionId = UUID.randomUUID().toString();
        String appId = adConfig.appId;
        return new AdContextKey(sessionId, adId);
    }

    @NonNull
    public final Result<PlaybackContext> prepareContext(
            @NonNull AdSlot slot,
            @NonNull AdContextKey key,
            @NonNull MediaConfig mediaConfig,
            @NonNull MediaConfigEntry mediaEntry,
            @NonNull AdResponder responder) {
        AdData ad = slot.ad;
        // The lookup uses the key's ad id, so a key built for a different ad fails here with
        // FORMAT_CONFIG_NOT_FOUND.
        FormatConfig formatConfig = AdData.findFormatConfig(
                ad,
                key.adId);
        if (formatConfig == null) {
            return Result.failure(
                    new MovieError(MovieErrorCode.FORMAT_CONFIG_NOT_FOUND));
        }

        // Determine beacon type.
        Result<PlayerType> beaconType = null;
        // Every branch assigns beaconType. For example, MOVIE with cacheType 2 and playerVersion 1
        // gives LEGACY_PARTIAL_CACHE_PLAYER. cacheType 1 with playerVersion 2 fails with
        // UNSUPPORTED_FULL_CACHE_PLAYER. Any cacheType other than 1 or 2 gives STREAMING_PLAYER
        // whatever the player version.
        switch (ad.creativeType) {
            case IMAGE:
                beaconType = Result.success(PlayerType.NOT_MOVIE);
                break;
            case MOVIE:
                if (ad.cacheType == 2) {
                    if (ad.playerVersion == 1) {
                        beaconType = Result.success(PlayerType.LEGACY_PARTIAL_CACHE_PLAYER);
                    } else {
                        beaconType = Result.failure(
                                new MovieError(MovieErrorCode.UNSUPPORTED_PARTIAL_CACHE_PLAYER));
                    }
                } else if (ad.cacheType == 1) {
                    if (ad.playerVersion == 1) {
                        beaconType = Result.success(PlayerType.LEGACY_FULL_CACHE_PLAYER);
                    } else {
                        beaconType = Result.failure(
                                new MovieError(MovieErrorCode.UNSUPPORTED_FULL_CACHE_PLAYER));
                    }
                } else {
                    beaconType = Result.success(PlayerType.STREAMING_PLAYER);
                }
                break;
            default:
                // Creative types other than IMAGE and MOVIE fail, and the message carries the
                // type's numeric value.
                beaconType = Result.failure(
                        new MovieError(
                                MovieErrorCode.UNSUPPORTED_CREATIVE_TYPE,
                                "CreativeType: " + ad.creativeType.value));
                break;
        }

        // The error from the switch is passed on unchanged, so callers see the precise
        // unsupported-player or creative-type code.
        if (!beaconType.isSuccess) {
            return Result.failure(beaconType.error);
        }

        // This check runs before the snapshot is built, so a missing looper leaves nothing
        // registered with the tracker.
        Looper looper = handlerProvider.getLooper();
        if (looper == null) {
            return Result.failure(
                    new MovieError(MovieErrorCode.PARTIAL_CACHE_MOVIE_PLAYER_ERROR_CREATE_FAILED_LOOPER_UNAVAILABLE));
        }

        CacheSnapshot cache;
        // Create a new cache instance.
        synchronized (cacheStore) {
            MediaStorage cacheStorage = cacheStore.storage;
            HashMap map;
            synchronized (cacheStorage.lock) {
                map = new HashMap<>();
                // One map entry per resource, holding whatever find returns for it. Duplicate
                // resources collapse into a single key.
                for (AdResource uid : slot.ad.resources) {
                    map.put(
                            uid,
                            cacheStorage.find(uid));
                }
            }
            cache = new CacheSnapshot(map);

            cacheStore.tracker.register(cache);
        }

        PlaybackContext context = new PlaybackContext(
                slot,
                mediaConfig,
                mediaEntry,
                formatConfig,
                key,
                responder,
                cache,
                beaconType.value,
                looper);

        // Both loads are only posted, not awaited. The context returns at once and the tasks run
        // later on each loader's handler thread.
        auxCacheLoader.handler.post(new AuxCacheLoadTask(auxCacheLoader, context));
        movCacheLoader.handler.post(new MovieCacheLoadTask(movCacheLoader, context));

        return Result.success(context);
    }
}
