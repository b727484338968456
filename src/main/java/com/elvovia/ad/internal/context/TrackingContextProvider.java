/*
 * Builds a TrackingSnapshot by loading tracking data from the store and checking the device
 * status, in that order. The call is annotated for worker threads. It also briefly takes the
 * recorder's lock between the device check and building the snapshot.
 */
package com.elvovia.ad.internal.context;

import androidx.annotation.NonNull;
import androidx.annotation.WorkerThread;

import com.elvovia.ad.internal.system.DeviceStatus;
import com.elvovia.ad.internal.tracking_data.TrackingData;
import com.elvovia.ad.internal.tracking_data.TrackingDataStore;
import com.elvovia.ad.internal.tracking_data.TrackingRecorder;

public final class TrackingContextProvider {
    @NonNull public final TrackingDataStore trackingStore;
    @NonNull public final DeviceStatus deviceInfo;
    @NonNull public final TrackingRecorder trackingRecorder;

    public TrackingContextProvider(
            @NonNull TrackingDataStore trackingStore,
            @NonNull DeviceStatus deviceInfo,
            @NonNull TrackingRecorder trackingRecorder) {
        this.trackingStore = trackingStore;
        this.deviceInfo = deviceInfo;
        this.trackingRecorder = trackingRecorder;
    }

    @NonNull
    @WorkerThread
    public final TrackingSnapshot createSnapshot() {
        TrackingData trackingData = trackingStore.load();
        // This result becomes the snapshot's available flag.
        boolean onWd = deviceInfo.check();
        // Entering and leaving the monitor makes this call wait until any thread holding the
        // recorder's lock releases it.
        synchronized (trackingRecorder.lock) {
        }
        return new TrackingSnapshot(trackingData, onWd);
    }
}
