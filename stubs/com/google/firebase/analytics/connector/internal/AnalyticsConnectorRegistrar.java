// Stand-in for Firebase's AnalyticsConnectorRegistrar: no Google Analytics for Firebase runs on this
// device, so the analytics connector component is absent (null).
package com.google.firebase.analytics.connector.internal;

public final class AnalyticsConnectorRegistrar {
    private AnalyticsConnectorRegistrar() {
    }

    public static Object _lambda$getComponents$0(Object container) {
        return null;
    }
}
