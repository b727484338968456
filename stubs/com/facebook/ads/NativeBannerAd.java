// Stand-in for Facebook Audience Network's NativeBannerAd: its loads report "no fill", so it is
// never loaded and has no texts.
package com.facebook.ads;

import android.content.Context;

public class NativeBannerAd implements Ad {
    private final String placementId;
    private NativeAdListener listener;

    public NativeBannerAd(Context context, String placementId) {
        this.placementId = placementId;
    }

    public void setAdListener(NativeAdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        NoFill.report(this, listener);
    }

    public void loadAdFromBid(String bidPayload) {
        NoFill.report(this, listener);
    }

    public boolean isAdLoaded() {
        return false;
    }

    public String getAdvertiserName() {
        return null;
    }

    public String getAdHeadline() {
        return null;
    }

    public String getAdBodyText() {
        return null;
    }

    public String getAdCallToAction() {
        return null;
    }

    public String getAdChoicesLinkUrl() {
        return null;
    }

    public String getAdSocialContext() {
        return null;
    }

    public void unregisterView() {
    }

    @Override
    public String getPlacementId() {
        return placementId;
    }

    @Override
    public void destroy() {
        listener = null;
    }
}
