/*
 * The result of MediaRequestQueue.resolveMedia: the requesting key, the config current at that
 * moment, and its entry whose id matched the key's ad id. It is passed to MediaCallback.onSuccess.
 */
package com.elvovia.ad.internal.context;

import androidx.annotation.NonNull;

import com.elvovia.ad.internal.media_config.MediaConfig;
import com.elvovia.ad.internal.media_config.MediaConfigEntry;

public final class ResolvedMedia {
    @NonNull
    public final AdContextKey key;
    @NonNull
    public final MediaConfig mediaConfig;
    @NonNull
    public final MediaConfigEntry mediaEntry;

    public ResolvedMedia(@NonNull AdContextKey key, @NonNull MediaConfig mediaConfig, @NonNull MediaConfigEntry mediaEntry) {
        this.key = key;
        this.mediaConfig = mediaConfig;
        this.mediaEntry = mediaEntry;
    }
}
