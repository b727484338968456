/*
 * Receives the ad network's initialization result; its message is read but the value is discarded.
 */
package unnamed;

import com.facebook.ads.AudienceNetworkAds;

public final class AdsInitCallback implements AudienceNetworkAds.InitListener {
    @Override
    public final void onInitialized(AudienceNetworkAds.InitResult facebookAdInit) {
        facebookAdInit.getMessage();
    }
}
