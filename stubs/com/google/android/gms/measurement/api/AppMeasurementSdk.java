// Stand-in for Google Play services' AppMeasurementSdk: keeps the measurement event listeners. No
// measurement service runs on this device, so no event reaches them.
package com.google.android.gms.measurement.api;

import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

public class AppMeasurementSdk {
    private final List<OnEventListener> listeners = new ArrayList<>();

    public synchronized void registerOnMeasurementEventListener(OnEventListener listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public interface OnEventListener {
        void onEvent(String origin, String name, Bundle params, long timestampMillis);
    }
}
