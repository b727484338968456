// Stand-in for MoPub's CustomEventNative: the base of the program's native ad adapters. No MoPub
// mediation runs here, so nothing asks an adapter to load.
package com.mopub.nativeads;

import android.content.Context;

import java.util.Map;

public abstract class CustomEventNative {
    protected abstract void loadNativeAd(Context context, CustomEventNativeListener listener,
            Map<String, Object> localExtras, Map<String, String> serverExtras);

    /** Told how a native ad load went. */
    public interface CustomEventNativeListener {
        void onNativeAdLoaded(BaseNativeAd nativeAd);

        void onNativeAdFailed(NativeErrorCode errorCode);
    }
}
