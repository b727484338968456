// Stand-in for AppLovin MAX's MaxNativeAdLoader: every load reports "no fill" to the native ad
// listener.
package com.applovin.mediation.nativeAds;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.applovin.mediation.NoFillError;

public class MaxNativeAdLoader {
    private final String adUnitId;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private MaxNativeAdListener listener;
    private boolean destroyed;

    public MaxNativeAdLoader(String adUnitId, Context context) {
        this.adUnitId = adUnitId;
    }

    public void setNativeAdListener(MaxNativeAdListener listener) {
        this.listener = listener;
    }

    /**
     * The adView goes unused and every load fails with no fill, while the SDK's loader renders an
     * ad into it.
     */
    public void loadAd(MaxNativeAdView adView) {
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (!destroyed && listener != null) {
                    listener.onNativeAdLoadFailed(adUnitId, new NoFillError());
                }
            }
        }, NoFillError.REPORT_DELAY_MS);
    }

    public void destroy() {
        destroyed = true;
        listener = null;
    }
}
