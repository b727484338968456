/*
 * Registers a measurement-event listener bound to this object as soon as it is built, and keeps
 * the sink ad unit and a set of seen events.
 */
package unnamed;

import com.google.android.gms.measurement.api.AppMeasurementSdk;

import java.util.HashSet;

public final class AppMeasurementEventBridge {
    public final AdUnit sink;
    /**
     * Raw HashSet, created empty in the constructor and not read or written anywhere else in this
     * class.
     */
    public final HashSet seenEvents;

    public AppMeasurementEventBridge(AppMeasurementSdk sdk, AdUnit sink) {
        this.sink = sink;
        sdk.registerOnMeasurementEventListener(new MeasurementEventListener(this));
        this.seenEvents = new HashSet();
    }
}
