// Stand-in for Facebook Audience Network's AudienceNetworkAds: initialisation does nothing, as no
// ad network is reachable.
package com.facebook.ads;

import android.content.Context;

public final class AudienceNetworkAds {
    private AudienceNetworkAds() {
    }

    /**
     * Does nothing, unlike Audience Network, which starts its SDK here.
     */
    public static void initialize(Context context) {
    }

    /** Told how initialisation went. */
    public interface InitListener {
        void onInitialized(InitResult result);
    }

    /** How initialisation went. */
    public interface InitResult {
        String getMessage();
    }
}
