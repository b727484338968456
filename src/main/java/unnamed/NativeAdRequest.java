/*
 * Plain mutable fields that AdManager sets and reads; this class has no logic of its own.
 */
package unnamed;

import com.applovin.mediation.nativeAds.MaxNativeAdLoader;
import com.applovin.mediation.nativeAds.MaxNativeAdView;

/**
 * One native ad unit's pending load: the MAX loader and the view it fills. AdManager restarts
 * the load from here when a ready ad is asked for and none is loaded.
 */
public final class NativeAdRequest {

    /**
     * Both stay null until they are assigned; this class creates neither.
     */
    public MaxNativeAdLoader loader;
    public MaxNativeAdView adView;
    // True while a load is held back (e.g. until the app is in the foreground).
    public boolean loadBlocked;
    // How long a held load waits between checks for the app to be in the foreground.
    public long retryDelayMillis = 1000L;
}
