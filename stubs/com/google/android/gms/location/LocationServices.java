// Stand-in for Google Play services' LocationServices: there is no fused location provider on this
// device, so no last location is known.
package com.google.android.gms.location;

public final class LocationServices {
    public static final FusedLocationProviderApi FusedLocationApi = client -> null;

    private LocationServices() {
    }
}
