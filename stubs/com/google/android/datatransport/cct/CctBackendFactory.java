// Stand-in for Google's data transport CctBackendFactory (the factory of the backend that uploads
// telemetry to Google's logging server). That server is not reachable from here, so the factory
// builds no backend: create gives null, which the program's dispatcher reports as an unregistered
// backend.
package com.google.android.datatransport.cct;

public class CctBackendFactory {
    public <T> T create(Object backendContext) {
        // Gives null here; the real factory returns a CCT backend.
        return null;
    }
}
