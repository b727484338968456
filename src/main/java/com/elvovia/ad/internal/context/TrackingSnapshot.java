/*
 * Pairs loaded tracking data with the boolean result of DeviceStatus.check(), which
 * TrackingContextProvider passes in as available.
 */
package com.elvovia.ad.internal.context;

import androidx.annotation.NonNull;
import androidx.annotation.VisibleForTesting;

import com.elvovia.ad.internal.tracking_data.TrackingData;

public final class TrackingSnapshot {
    @NonNull public final TrackingData trackingData;
    public final boolean available;

    @VisibleForTesting
    public TrackingSnapshot(@NonNull TrackingData trackingData, boolean available) {
        this.trackingData = trackingData;
        this.available = available;
    }
}
