/*
 * Holds an AdUnit and, when constructed, registers a forwarder wrapping itself as a
 * measurement-event listener on the given SDK.
 */
package unnamed;

import com.google.android.gms.measurement.api.AppMeasurementSdk;

public final class MeasurementListenerRegistrar {
    public final AdUnit adUnit;

    public MeasurementListenerRegistrar(AppMeasurementSdk appMeasurementSdk, AdUnit adUnit) {
        this.adUnit = adUnit;
        appMeasurementSdk.registerOnMeasurementEventListener(new AnalyticsEventForwarder(this));
    }
}
