// Stand-in for Facebook Audience Network's AdView (banner): an empty view whose loads report
// "no fill".
package com.facebook.ads;

import android.content.Context;
import android.widget.FrameLayout;

public class AdView extends FrameLayout implements Ad {
    private final String placementId;
    private AdListener listener;

    public AdView(Context context, String placementId, AdSize adSize) {
        super(context);
        this.placementId = placementId;
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    /**
     * Always ends in onError with NO_FILL, unlike Audience Network, which requests an ad and may
     * call onAdLoaded.
     */
    public void loadAd() {
        NoFill.report(this, listener);
    }

    public void loadAdFromBid(String bidPayload) {
        NoFill.report(this, listener);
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
