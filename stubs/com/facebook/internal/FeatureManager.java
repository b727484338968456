// Stand-in for the Facebook SDK's FeatureManager: feature switches answer through its Callback (no
// switch is fetched on this device).
package com.facebook.internal;

public class FeatureManager {
    private FeatureManager() {
    }

    public interface Callback {
        void onCompleted(boolean enabled);
    }
}
