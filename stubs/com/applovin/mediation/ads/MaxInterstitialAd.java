// Stand-in for AppLovin MAX's MaxInterstitialAd: no ad network is reachable, so every load
// reports "no fill" to the listener and the ad is never ready; showAd has nothing to show.
package com.applovin.mediation.ads;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.NoFillError;

public class MaxInterstitialAd {
    private final String adUnitId;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private MaxAdListener listener;
    private boolean destroyed;

    public MaxInterstitialAd(String adUnitId, Activity activity) {
        this.adUnitId = adUnitId;
    }

    public void setListener(MaxAdListener listener) {
        this.listener = listener;
    }

    /** Reports the failure on the main thread after the caller returns, as a network reply would. */
    public void loadAd() {
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (!destroyed && listener != null) {
                    listener.onAdLoadFailed(adUnitId, new NoFillError());
                }
            }
        }, NoFillError.REPORT_DELAY_MS);
    }

    /**
     * This is always false here because no load ever succeeds, while the SDK's returns true once
     * an ad has loaded.
     */
    public boolean isReady() {
        return false;
    }

    public void showAd() {
    }

    public void destroy() {
        destroyed = true;
        listener = null;
    }
}
