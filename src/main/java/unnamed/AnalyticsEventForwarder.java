/*
 * Receives measurement events and forwards each one that has a non-null origin and a name outside
 * the filter's excluded set. Each forwarded event is repackaged as a Bundle holding the name,
 * timestamp and original params, and goes to the registrar's sink under dispatch code 3.
 */
package unnamed;

import android.os.Bundle;

import com.google.android.gms.measurement.api.AppMeasurementSdk;

public final class AnalyticsEventForwarder implements AppMeasurementSdk.OnEventListener {
    public final MeasurementListenerRegistrar listener;

    public AnalyticsEventForwarder(MeasurementListenerRegistrar listener) {
        this.listener = listener;
    }

    @Override
    public final void onEvent(String origin, String name, Bundle params, long timestampMillis) {
        // Events without an origin are dropped silently.
        if (origin != null) {
            if (!EventFilter.excludedNames.contains(name)) {
                Bundle event = new Bundle();
                event.putString("name", name);
                event.putLong("timestampInMillis", timestampMillis);
                event.putBundle("params", params);
                this.listener.sink.dispatch(3, event);
            }

        }
    }
}
