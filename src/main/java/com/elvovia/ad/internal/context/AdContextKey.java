/*
 * Identifies one playback session by a random session id and the ad id; prepared starts false.
 */
package com.elvovia.ad.internal.context;

import androidx.annotation.NonNull;

public final class AdContextKey {
    @NonNull public final String sessionId;
    @NonNull public final String adId;
    public boolean prepared;

    public AdContextKey(@NonNull String sessionId, @NonNull String adId) {
        this.sessionId = sessionId;
        this.adId = adId;
        this.prepared = false;
    }
}
