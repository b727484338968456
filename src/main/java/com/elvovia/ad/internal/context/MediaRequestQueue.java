/*
 * Matches session keys to media config entries and reports each match through callbacks on the
 * main thread. Public entry points only post work to a main-looper handler, so pending and
 * mediaConfig are read and written on that thread alone. A request resolves at once if the current
 * config has an entry whose id equals the key's ad id. Otherwise it waits until a cache update
 * supplies such an entry or its deadline passes. While requests wait, expireRequests runs about
 * every 1000 ms and fails the overdue ones with MEDIA_CONFIG_TIMEOUT.
 */
package com.elvovia.ad.internal.context;

import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.VisibleForTesting;

import com.elvovia.ad.internal.MovieError;
import com.elvovia.ad.internal.MovieErrorCode;
import com.elvovia.ad.internal.cache.CacheUpdate;
import com.elvovia.ad.internal.cache.CacheUpdateListener;
import com.elvovia.ad.internal.media_config.MediaConfig;
import com.elvovia.ad.internal.media_config.MediaConfigEntry;
import com.elvovia.ad.internal.util.Clock;

import java.util.ArrayList;

public final class MediaRequestQueue implements CacheUpdateListener {
    public interface MediaCallback {
        void onSuccess(@NonNull ResolvedMedia media);
    }

    public interface ErrorCallback {
        void onError(@NonNull MovieError error);
    }

    public static final class PendingRequest {
        @NonNull
        public final AdContextKey key;
        public final long deadline;
        @NonNull
        public final MediaCallback mediaCallback;
        @NonNull
        public final ErrorCallback errorCallback;

        public PendingRequest(
                @NonNull AdContextKey key,
                @NonNull MediaCallback mediaCallback,
                long deadline,
                @NonNull ErrorCallback errorCallback) {
            this.key = key;
            this.deadline = deadline;
            this.mediaCallback = mediaCallback;
            this.errorCallback = errorCallback;
        }
    }

    @NonNull
    public final Clock clock;
    @NonNull
    public final Handler handler;
    @NonNull
    public ArrayList<PendingRequest> pending;
    @Nullable
    public MediaConfig mediaConfig;

    public MediaRequestQueue(
            @NonNull Clock clock) {
        // The second argument is ignored by the other constructor.
        this(clock, 0);
    }

    @VisibleForTesting
    public MediaRequestQueue(
            @NonNull Clock clock,
            int ignored) {
        this.clock = clock;
        // All queue state depends on this handler being bound to the main looper.
        this.handler = new Handler(Looper.getMainLooper());
        this.pending = new ArrayList<>();
        this.mediaConfig = null;
    }

    @Override
    public final void onCacheUpdate(@NonNull CacheUpdate config) {
        // Posting rather than applying directly keeps the config swap and the pending scan on the
        // main thread.
        handler.post(() -> applyConfig(config));
    }

    public final void requestMedia(
            AdContextKey key,
            MediaCallback mediaCallback,
            long timeout,
            ErrorCallback errorCallback) {
        handler.post(() -> enqueueRequest(key, mediaCallback, timeout, errorCallback));
    }

    private void applyConfig(CacheUpdate config) {
        // This runs on the main thread.
        this.mediaConfig = config.mediaConfig;
        // Requests the new config can resolve get onSuccess and are dropped. The rest are kept,
        // with their original deadlines.
        ArrayList<PendingRequest> newPending = new ArrayList<>();
        for (PendingRequest req : pending) {
            ResolvedMedia resolved = resolveMedia(req.key);
            if (resolved != null) {
                req.mediaCallback.onSuccess(resolved);
            } else {
                newPending.add(req);
            }
        }
        pending = newPending;
    }

    private void enqueueRequest(
            AdContextKey key,
            MediaCallback mediaCallback,
            long timeout,
            ErrorCallback errorCallback) {
        // This runs on the main thread.
        ResolvedMedia resolved = resolveMedia(key);
        if (resolved != null) {
            mediaCallback.onSuccess(resolved);
        } else {
            // A sweep is scheduled when the list is empty, because expireRequests stops
            // rescheduling once nothing is pending.
            if (pending.isEmpty()) {
                handler.postDelayed(this::expireRequests, 1000);
            }
            // For example, a timeout of 5000 at time T gives a deadline of T+5000. This uses the
            // system clock, not the injected Clock.
            pending.add(
                    new PendingRequest(key,
                            mediaCallback,
                            System.currentTimeMillis() + timeout,
                            errorCallback));
        }
    }

    public final void expireRequests() {
        // This runs on the main thread.
        ArrayList<PendingRequest> newPending = new ArrayList<>();
        for (PendingRequest req : pending) {
            // The comparison is strict, so a request fails on the first sweep after its deadline
            // has strictly passed.
            if (req.deadline < System.currentTimeMillis()) {
                req.errorCallback.onError(
                        new MovieError(MovieErrorCode.MEDIA_CONFIG_TIMEOUT));
            } else {
                newPending.add(req);
            }
        }
        pending = newPending;
        // Rescheduling stops here when the list is empty, and enqueueRequest restarts it.
        if (!pending.isEmpty()) {
            handler.postDelayed(this::expireRequests, 1000);
        }
    }

    @Nullable
    private ResolvedMedia resolveMedia(AdContextKey key) {
        // This runs on the main thread.
        MediaConfig mc = mediaConfig;
        // Before the first cache update there is no config, so every request waits.
        if (mc == null) {
            return null;
        }
        MediaConfigEntry mediaEntry = null;
        // The first entry whose id equals the key's ad id wins; with no match the request stays
        // pending.
        for (MediaConfigEntry me : mc.entries) {
            if (me.id.equals(key.adId)) {
                mediaEntry = me;
                break;
            }
        }
        if (mediaEntry == null) {
            return null;
        }
        return new ResolvedMedia(key, mc, mediaEntry);
    }
}
