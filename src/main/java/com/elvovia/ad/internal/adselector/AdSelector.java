/*
 * Chooses which ad fills a playback slot and reports the outcome to an AdSelectorListener, with
 * every listener call here made from tasks posted to a main-looper Handler. selectWithTimeout
 * first waits for the slot's media to resolve, then selectCachedAd builds an AdEntry per cached ad
 * with its impression value, group priority and eligibility. If the media entry enables ad checks,
 * a background AdCheckRequestTask returns items that selectFromAdCheckList tries in order;
 * otherwise a random suppression roll and a priority-weighted random pick run locally. A winner
 * needs a free AdSlot and a successful prepareContext; selection failures go through postFailure
 * to handleNoAd, which may start a cache refresh.
 */
package com.elvovia.ad.internal.adselector;

import android.os.Handler;
import android.os.Looper;

import androidx.annotation.AnyThread;
import androidx.annotation.NonNull;

import com.elvovia.ad.CreativeType;
import com.elvovia.ad.EnumUtil;
import com.elvovia.ad.FiveAdErrorCode;
import com.elvovia.ad.internal.AdCheckRequestTask;
import com.elvovia.ad.internal.AdCheckRequester;
import com.elvovia.ad.internal.AdEntry;
import com.elvovia.ad.internal.AdValidator;
import com.elvovia.ad.internal.CacheManager;
import com.elvovia.ad.internal.CacheManagerTask;
import com.elvovia.ad.internal.CachedAdInfo;
import com.elvovia.ad.internal.CachedAdList;
import com.elvovia.ad.internal.LastErrorHolder;
import com.elvovia.ad.internal.MovieError;
import com.elvovia.ad.internal.MovieErrorCode;
import com.elvovia.ad.internal.ad.Ad;
import com.elvovia.ad.internal.ad.AdGroupInfo;
import com.elvovia.ad.internal.ad.format_config.FormatParams;
import com.elvovia.ad.internal.ad_check.AdCheckItem;
import com.elvovia.ad.internal.cache.CacheState;
import com.elvovia.ad.internal.cache.CacheStore;
import com.elvovia.ad.internal.context.AdContextFactory;
import com.elvovia.ad.internal.context.AdContextKey;
import com.elvovia.ad.internal.context.AdFormat;
import com.elvovia.ad.internal.context.AdLoadParams;
import com.elvovia.ad.internal.context.AdSlot;
import com.elvovia.ad.internal.context.AdSlotPool;
import com.elvovia.ad.internal.context.MediaRequestQueue;
import com.elvovia.ad.internal.context.PlaybackContext;
import com.elvovia.ad.internal.context.ResolvedMedia;
import com.elvovia.ad.internal.media_config.MediaConfig;
import com.elvovia.ad.internal.media_config.MediaEntry;
import com.elvovia.ad.internal.soundstate.SoundState;
import com.elvovia.ad.internal.storage.Storage;
import com.elvovia.ad.internal.util.Result;

import java.util.ArrayList;
import java.util.List;

public final class AdSelector {
    private static final String TAG = AdSelector.class.toString();
    /**
     * Bound to the main looper whatever thread builds this object; every post method routes work
     * through it, so even main-thread callers get results asynchronously.
     */
    @NonNull public final Handler handler;
    /**
     * Supplies prepareContext for every winner, plus the cache store and storage that
     * selectCachedAd reads.
     */
    @NonNull public final AdContextFactory context;
    /**
     * Slot pool for ad-check winners; a null slot from it means the ad is over its load limit and
     * the next item is tried.
     */
    @NonNull public final AdSlotPool contextStore;
    @NonNull public final AdValidator validator;
    @NonNull public final AdCheckRequester loader;
    /**
     * Random source, slot pool and last-error holder for the local, non ad-check selection path.
     */
    @NonNull public final AdSelectorParams randomizer;
    @NonNull public final MediaRequestQueue storage;
    /**
     * Holds the lock-guarded refresh state and the collaborators that handleNoAd passes to a
     * CacheManagerTask.
     */
    @NonNull public final CacheManager cacheManager;

    public AdSelector(@NonNull final AdContextFactory adContextFactory,
                      @NonNull final AdValidator validator,
                      @NonNull final AdSlotPool adSlotPool,
                      @NonNull final AdCheckRequester loader,
                      @NonNull final AdSelectorParams adSelectorParams,
                      @NonNull final CacheManager cacheManager,
                      @NonNull final MediaRequestQueue storage) {
        this.context = adContextFactory;
        this.validator = validator;
        this.contextStore = adSlotPool;
        this.loader = loader;
        this.randomizer = adSelectorParams;
        this.cacheManager = cacheManager;
        this.storage = storage;
        this.handler = new Handler(Looper.getMainLooper());
    }

    /**
     * Lambda target for resolved media; it reorders the arguments and posts selectCachedAd, so
     * selection runs on the handler's thread whichever thread delivers the media.
     */
    private void selectFromCache(final AdFormat adLoadSource,
                                        final SoundState soundState,
                                        final AdSelectorListener adSelectorListener,
                                        final ResolvedMedia resolvedMedia) {
        postSelectCachedAd(adLoadSource, resolvedMedia, adSelectorListener, soundState);
    }

    @AnyThread
    public final void postSelectCachedAd(@NonNull final AdFormat format,
                                           @NonNull final ResolvedMedia resolvedMedia,
                                           @NonNull final AdSelectorListener adSelectorListener,
                                           @NonNull final SoundState soundState) {
        handler.post(
                () -> selectCachedAd(format, resolvedMedia, adSelectorListener, soundState));
    }

    /**
     * Both outcomes of the media request end up posted to the main thread: resolved media through
     * selectFromCache, a resolution error through forwardFailure and postFailure.
     */
    @AnyThread
    public final void selectWithTimeout(@NonNull final AdContextKey adContextKey,
                                          @NonNull final AdFormat format,
                                          @NonNull final SoundState soundState,
                                          @NonNull final AdSelectorListener adSelectorListener) {
        // Waits up to 10 seconds for the media to be resolved.
        storage.requestMedia(
                adContextKey,
                resolvedMedia -> selectFromCache(format, soundState, adSelectorListener, resolvedMedia),
                10000L,
                error -> forwardFailure(adSelectorListener, error));

    }

    /**
     * Moves ad-check results onto the main thread before selectFromAdCheckList walks them.
     */
    @AnyThread
    public final void postAdCheckSelection(@NonNull final List<AdCheckItem> adCheckEntries,
                                             @NonNull final AdLoadParams adLoadParams,
                                             @NonNull final AdSelectorListener adSelectorListener) {
        handler.post(() -> selectFromAdCheckList(adCheckEntries, adLoadParams, adSelectorListener));
    }

    /**
     * Lambda target for media errors; the failure is posted, not delivered inline, so it reaches
     * the listener from the main thread.
     */
    private void forwardFailure(AdSelectorListener adSelectorListener, MovieError error) {
        postFailure(error, adSelectorListener);
    }

    /**
     * Lambda target for errors raised by AdCheckRequestTask; posting keeps the listener call on
     * the main thread.
     */
    private void reportFailure(AdSelectorListener adSelectorListener, MovieError error) {
        postFailure(error, adSelectorListener);
    }

    /**
     * Success callback of AdCheckRequestTask; reorders the arguments and re-posts the items so
     * they are processed on the main thread.
     */
    private void selectFromAdCheck(final AdLoadParams adLoadParams,
                          final AdSelectorListener adSelectorListener,
                          final List<AdCheckItem> adCheckEntries) {
        postAdCheckSelection(
                adCheckEntries, adLoadParams, adSelectorListener);
    }

    // スレッド: Mainスレッドから呼び出される。
    // 広告選択に失敗した場合に呼び出される。
    private void handleNoAd(@NonNull final MovieError error,
                           @NonNull final AdSelectorListener adSelectorListener) {
        // On NO_AD, start a cache refresh once the refresh interval has passed.
        final CacheManager localCacheManager = this.cacheManager;
        // Only NO_AD errors can trigger a refresh; every other error goes straight to the
        // listener.
        if (error.getFiveAdErrorCode() == FiveAdErrorCode.NO_AD) {
            final long now = System.currentTimeMillis();
            boolean startRefresh = false;
            // The interval check and setting refreshInProgress share one lock, so while the flag
            // is set no second CacheManagerTask starts; e.g. with the default 1800000 ms interval
            // and a last update 2400000 ms ago, the first caller sets the flag and later callers
            // find it set.
            synchronized (localCacheManager.lock) {
                final CacheState cacheState = localCacheManager.cacheState;
                final MediaConfig mediaConfig = cacheState.mediaConfig;
                // Defaults to 30 minutes when no media config is cached.
                final long refreshInterval =
                        mediaConfig != null ? mediaConfig.cacheRefreshIntervalMillis : 1800000L;
                if (!localCacheManager.refreshInProgress
                        && now - cacheState.lastUpdateTime >= refreshInterval) {
                    localCacheManager.refreshInProgress = true;
                    startRefresh = true;
                }
            }
            // The task is posted only after the lock is released.
            if (startRefresh) {
                localCacheManager.worker.post(
                        new CacheManagerTask(
                                localCacheManager.context,
                                localCacheManager.sdkConfig,
                                localCacheManager.httpClient,
                                localCacheManager.storage,
                                localCacheManager.parser,
                                localCacheManager.errorReporter,
                                localCacheManager.clock,
                                4,
                                localCacheManager));
            }
        }
        // The listener hears about the failure whether or not a refresh was started.
        adSelectorListener.onFailureToSelectAd(error);
    }

    /**
     * Every selection failure in this class except a failed prepareContext comes through here, so
     * handleNoAd sees it on the main thread after the current task finishes.
     */
    @AnyThread
    public final void postFailure(@NonNull final MovieError error,
                                    @NonNull final AdSelectorListener adloadListener) {
        handler.post(
                () -> handleNoAd(error, adloadListener));
    }

    // スレッド: Mainスレッド
    private void selectFromAdCheckList(
            List<AdCheckItem> adCheckEntries,
            AdLoadParams adLoadParams,
            AdSelectorListener adSelectorListener) {
        // Tries ad-check items in list order and stops at the first that yields an ad and a slot;
        // lastError keeps only the latest failure, e.g. items [fresh ad not loadable, cached ad
        // whose slot pool is full] end with AD_CHECK_ERROR_LAST_CACHED_WIN_AD_EXCEED_NUM_MAX_LOAD.
        MovieError lastError = null;
        for (AdCheckItem adCheckEntry : adCheckEntries) {
            final Result result;
            // Type ordinal 0 carries a fresh Ad to validate, ordinal 1 names a cached ad by adId,
            // and any other type throws instead of being skipped.
            switch (EnumUtil.ordinal(adCheckEntry.type)) {
                case 0: {
                    final Ad freshAd = adCheckEntry.ad;
                    final String adId = adLoadParams.key.adId;
                    boolean loadable = false;
                    // A fresh ad must be valid at adLoadParams.timeout, must not be a MOVIE with
                    // loadMode 1 (unlike the cache path, cache status cannot let it through), and
                    // must have format params for the slot's adId.
                    if (AdValidator.isValidAt(freshAd, adLoadParams.timeout)
                            && (freshAd.creativeType != CreativeType.MOVIE || freshAd.loadMode != 1)
                            && Ad.findFormatParams(freshAd, adId) != null) {
                        final FormatParams formatParams = Ad.findFormatParams(freshAd, adId);
                        if (formatParams != null) {
                            // Format ordinal 0 or 1 needs a custom layout and 2 or 3 a fullscreen
                            // config; any other ordinal is never loadable.
                            final int ordinal = adLoadParams.source.ordinal();
                            loadable = ordinal == 0 || ordinal == 1
                                    ? formatParams.layout != null
                                    : (ordinal == 2 || ordinal == 3) && formatParams.fullscreen != null;
                        }
                    }
                    if (loadable) {
                        result = Result.success(adCheckEntry.ad);
                    } else {
                        result = Result.failure(
                                new MovieError(
                                        MovieErrorCode.AD_CHECK_ERROR_LAST_FRESH_WIN_AD_NOT_LOADABLE));
                    }
                    break;
                }

                case 1: {
                    final String showInfomationAdId = adCheckEntry.adId;
                    AdEntry adInfo = null;
                    // Linear search over the entries built by selectCachedAd; the first with a
                    // matching ad id wins.
                    for (final AdEntry adInfoTmp : adLoadParams.ads) {
                        if (showInfomationAdId.equals(adInfoTmp.cachedAdInfo.ad.adId)) {
                            adInfo = adInfoTmp;
                            break;
                        }
                    }
                    // A named cached ad counts only if it was marked eligible; a missing id and an
                    // ineligible ad get distinct error codes.
                    if (adInfo == null) {
                        MovieError error =
                                new MovieError(
                                        MovieErrorCode.AD_CHECK_ERROR_LAST_CACHED_WIN_AD_NOT_FOUND);
                        result = Result.failure(error);
                    } else if (adInfo.eligible) {
                        result = Result.success(adInfo.cachedAdInfo.ad);
                    } else {
                        MovieError error =
                                new MovieError(
                                        MovieErrorCode.AD_CHECK_ERROR_SELECTED_CACHED_AD_CANNOT_BE_LOADED);
                        result = Result.failure(error);
                    }
                    break;
                }

                default:
                    throw new RuntimeException("Unknown ShowInformationType!");
            }

            if (result.isSuccess) {
                final AdSlot adContext =
                        contextStore.acquireSlot((Ad) result.value);
                // A null slot means the ad already has its maximum number of loads, so the loop
                // moves on to the next item.
                if (adContext != null) {
                    final Result precheckResult =
                            this.context.prepareContext(
                                    adContext,
                                    adLoadParams.key,
                                    adLoadParams.mediaConfig,
                                    adLoadParams.mediaEntry,
                                    adLoadParams.source);

                    // A prepareContext failure is reported directly and ends the walk; remaining
                    // items are not tried.
                    if (!precheckResult.isSuccess) {
                        adSelectorListener.onFailureToSelectAd(precheckResult.error);
                    } else {
                        adSelectorListener.onAdSuccessfullySelected((PlaybackContext) precheckResult.value);
                    }

                    return;
                }

                // 上限を超過しているので次の広告を選ぶ
                lastError =
                        new MovieError(
                                MovieErrorCode.AD_CHECK_ERROR_LAST_CACHED_WIN_AD_EXCEED_NUM_MAX_LOAD);
            } else {
                // もし選択広告の所得に失敗した場合は次に進む
                lastError = result.error;
            }
        }

        // 選択可能な広告が一つもなかったときのエラーを返す
        if (lastError != null) {
            // Posting lets handleNoAd check for NO_AD; an empty item list reports
            // AD_CHECK_ERROR_WIN_AD_LIST_EMPTY.
            this.postFailure(lastError, adSelectorListener);
        } else {
            this.postFailure(
                    new MovieError(MovieErrorCode.AD_CHECK_ERROR_WIN_AD_LIST_EMPTY), adSelectorListener);
        }
    }

    // mediaConfigのもと、広告を選択する。
    private void selectCachedAd(AdFormat format, ResolvedMedia resolvedMedia,
            AdSelectorListener adSelectorListener, SoundState soundState) {
        // Native requests fail fast when the media entry disables native ads, before any cache
        // work.
        if (format == AdFormat.NATIVE &&
                !resolvedMedia.mediaEntry.nativeAdEnabled) {
            this.postFailure(
                    new MovieError(MovieErrorCode.NATIVE_AD_DISABLED), adSelectorListener);
            return;
        }

        // 広告のcache情報を取得する。
        final AdContextFactory localContext = this.context;
        // Captured once before the loop, so every ad is judged against the same instant.
        final long now = System.currentTimeMillis();
        final CacheStore cacheStore = localContext.cacheManager;
        CacheState cacheState;
        // Only the state reference is read under the lock; its lists are iterated afterwards
        // without holding it.
        synchronized (cacheStore.lock) {
            cacheState = cacheStore.state;
        }
        final CachedAdList cache = cacheState.cachedAds;
        final MediaEntry mediaEntry = resolvedMedia.mediaEntry;
        @NonNull final AdContextKey adContextKey = resolvedMedia.key;
        final Storage localStorage = localContext.storage;

        final ArrayList<AdEntry> ads = new ArrayList<AdEntry>();
        for (final Ad ad : cache.ads) {
            // An ad with no impressionTimes entry counts as 0.
            Long impressionCount = cache.impressionTimes.get(ad.key);
            long imps;
            if (impressionCount != null) {
                imps = impressionCount.longValue();
            } else {
                imps = 0;
            }

            int adEntryPriority;
            // When the cache has groups for this slot's adId, an ad takes its group priority and
            // ads outside the group get 0, which the local filter drops; with no groups every ad
            // weighs 1, e.g. group [(A,3),(B,1)] gives A 3, B 1 and C 0.
            if (cache.adGroups != null && cache.adGroups.get(adContextKey.adId) != null) {
                adEntryPriority = 0;
                for (AdGroupInfo adGroupInfo : cache.adGroups.get(adContextKey.adId)) {
                    if (adGroupInfo.adKey.equals(ad.key)) {
                        adEntryPriority = adGroupInfo.priority;
                        break;
                    }
                }
            } else {
                adEntryPriority = 1;
            }

            final CachedAdInfo jsonInfo = CachedAdList.getCachedAdInfo(ad, localStorage);

            // Playable when valid now, cached enough for its creative type and supporting the format.
            boolean isEligible = false;
            // Same test as an ad-check fresh ad, except that a MOVIE with loadMode 1 passes when
            // its cache status is 4; the result goes into the AdEntry whose eligible flag ad-check
            // type 1 items check, while the local path applies its own filters.
            if (AdValidator.isValidAt(ad, now)
                    && (ad.creativeType != CreativeType.MOVIE || ad.loadMode != 1 || jsonInfo.cacheStatus == 4)
                    && Ad.findFormatParams(ad, adContextKey.adId) != null) {
                final FormatParams formatParams = Ad.findFormatParams(ad, adContextKey.adId);
                if (formatParams != null) {
                    final int ordinal = format.ordinal();
                    isEligible = ordinal == 0 || ordinal == 1
                            ? formatParams.layout != null
                            : (ordinal == 2 || ordinal == 3) && formatParams.fullscreen != null;
                }
            }

            ads.add(new AdEntry(jsonInfo, imps, adEntryPriority, isEligible));
        }

        final AdLoadParams adLoadParams =
                new AdLoadParams(
                        adContextKey,
                        format,
                        resolvedMedia.mediaConfig,
                        mediaEntry,
                        ads,
                        soundState,
                        now);

        // With ad checks enabled, each call starts a new Thread for the request, and both of its
        // outcomes are posted back to the main thread.
        if (mediaEntry.adCheckEnabled) {
            new Thread(
                    new AdCheckRequestTask(
                            this.loader,
                            adLoadParams,
                            error -> reportFailure(adSelectorListener, error),
                            adCheckEntries -> selectFromAdCheck(adLoadParams, adSelectorListener, adCheckEntries)))
                    .start();
        } else {
            final AdSelectorParams localRandomizer = this.randomizer;
            Result result = null;
            // Random.nextDouble is in [0,1), so a suppressionRate of 0 never suppresses, 1 or more
            // always does, and 0.1 fails about one request in ten with SUPPRESSED.
            if (localRandomizer.random.nextDouble() < mediaEntry.suppressionRate) {
                result = Result.failure(new MovieError(MovieErrorCode.SUPPRESSED));
            } else {
                final String adId = adContextKey.adId;
                final ArrayList<AdEntry> candidates = new ArrayList<AdEntry>();
                // Local candidates need format params and format support, expiry not before
                // adLoadParams.timeout, the slot's adId not denied and, if an allow list exists,
                // allowed, priority above 0, cache status 3 or 4, and impressionTime not after
                // adLoadParams.timeout.
                for (final AdEntry entry : ads) {
                    final Ad ad = entry.cachedAdInfo.ad;
                    if (Ad.findFormatParams(ad, adId) == null) {
                        continue;
                    }
                    final FormatParams formatParams = Ad.findFormatParams(ad, adId);
                    if (formatParams == null) {
                        continue;
                    }
                    final int ordinal = adLoadParams.source.ordinal();
                    final boolean formatSupported = ordinal == 0 || ordinal == 1
                            ? formatParams.layout != null
                            : (ordinal == 2 || ordinal == 3) && formatParams.fullscreen != null;
                    if (!formatSupported || ad.expiresAt < adLoadParams.timeout) {
                        continue;
                    }
                    if (ad.deniedSlotIds != null && ad.deniedSlotIds.contains(adId)) {
                        continue;
                    }
                    // Parsed as (allow list present and adId missing) or priority at most 0.
                    if (ad.allowedSlotIds != null && !ad.allowedSlotIds.contains(adId) || entry.priority <= 0) {
                        continue;
                    }
                    final int cacheStatus = entry.cachedAdInfo.cacheStatus;
                    // Parsed as (status neither 4 nor 3) or impressionTime after
                    // adLoadParams.timeout.
                    if (cacheStatus != 4 && cacheStatus != 3 || entry.impressionTime > adLoadParams.timeout) {
                        continue;
                    }
                    candidates.add(entry);
                }

                // Picks a candidate at random weighted by priority until a slot can be acquired.
                while (result == null && !candidates.isEmpty()) {
                    // thresholds holds each candidate's cumulative start, e.g. priorities [2,1,3]
                    // give [0,2,3] and totalWeight 6; filtering leaves only positive priorities,
                    // so the total is above 0.
                    final double[] thresholds = new double[candidates.size()];
                    double totalWeight = 0.0;
                    int count = 0;
                    for (final AdEntry candidate : candidates) {
                        thresholds[count] = totalWeight;
                        totalWeight += (double) candidate.priority;
                        count++;
                    }
                    // point lies in [0,totalWeight); in the example, 2.5 falls in [2,3) and
                    // selects index 1.
                    final double point = localRandomizer.random.nextDouble() * totalWeight;
                    int index = 0;
                    // The scan stops at count-1, so the last candidate takes every point at or
                    // above its start: 4.0 fails at indexes 0 and 1 and lands on 2.
                    while (index < count - 1
                            && !(thresholds[index] <= point && point < thresholds[index + 1])) {
                        index++;
                    }
                    // Removing the pick means each candidate is tried at most once, and the
                    // weights are recomputed over the rest when its slot is unavailable.
                    final AdEntry selected = candidates.remove(index);
                    final AdSlot adSlot = localRandomizer.context.acquireSlot(selected.cachedAdInfo.ad);
                    if (adSlot != null) {
                        result = Result.success(adSlot);
                    }
                }

                // With no candidate or no free slot, a stored lastError is taken and cleared under
                // its lock so it is reported once; otherwise NO_CACHED_AD.
                if (result == null) {
                    final LastErrorHolder lastErrorHolder = localRandomizer.cache;
                    MovieError lastError;
                    synchronized (lastErrorHolder.lock) {
                        lastError = lastErrorHolder.lastError;
                        lastErrorHolder.lastError = null;
                    }
                    result = Result.failure(
                            lastError == null ? new MovieError(MovieErrorCode.NO_CACHED_AD) : lastError);
                }
            }

            // As in the ad-check path, prepareContext outcomes go straight to the listener, while
            // selection failures are posted to handleNoAd.
            if (result.isSuccess) {
                final AdSlot adContext = (AdSlot) result.value;
                final Result precheckResult =
                        this.context.prepareContext(
                                adContext, adLoadParams.key, adLoadParams.mediaConfig, adLoadParams.mediaEntry, adLoadParams.source);
                if (!precheckResult.isSuccess) {
                    adSelectorListener.onFailureToSelectAd(precheckResult.error);
                } else {
                    adSelectorListener.onAdSuccessfullySelected((PlaybackContext) precheckResult.value);
                }
            } else {
                this.postFailure(result.error, adSelectorListener);
            }
        }
    }

}
