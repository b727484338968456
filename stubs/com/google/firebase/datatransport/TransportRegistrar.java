// Stand-in for Firebase's TransportRegistrar (factory under the shrunk name a): no data transport
// backend runs on this device, so the component it builds is absent (null).
package com.google.firebase.datatransport;

public final class TransportRegistrar {
    private TransportRegistrar() {
    }

    public static Object a(Object container) {
        return null;
    }
}
