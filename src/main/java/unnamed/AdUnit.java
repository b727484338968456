/*
 * One class serves several unrelated holders, and each constructor fills only the fields its kind
 * uses. The banner and native constructors build their MAX view or loader and start loading at
 * once, routing events to AdManager. isReady and getView expose the native view once it has
 * loaded, and destroy releases whichever view or loader the instance holds. The other constructors
 * only store a request address and headers, or nothing, and loadFactory maps a backend name to its
 * factory.
 */
package unnamed;

import android.app.Activity;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdViewAdListener;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.ads.MaxAdView;
import com.applovin.mediation.nativeAds.MaxNativeAdListener;
import com.applovin.mediation.nativeAds.MaxNativeAdLoader;
import com.applovin.mediation.nativeAds.MaxNativeAdView;
import com.applovin.mediation.nativeAds.MaxNativeAdViewBinder;

/**
 * One MAX ad unit that AdManager keeps: either the bottom banner (adView and payload are its
 * MaxAdView, whose events MaxAdListenerAdapter kind 0 hands on to listener) or a native unit
 * (payload is its NativeAdRequest; the loaded view is kept until the unit is destroyed).
 */
public final class AdUnit {

    public static final String BANNER_AD_UNIT_ID = "YOUR_BANNER_AD_UNIT_ID";
    // Lock that the ad units are built under.
    public static final Object shared = new Object();

    /**
     * Firebase Messaging's hand-off of a message intent to its bound service, merged into this
     * name by the shrinker. Push is a stand-in here: there is no service to bind, so the task
     * completes with -1 at once.
     */
    public static com.google.android.gms.tasks.Task<Integer> bindToService(android.content.Context context, android.content.Intent intent) {
        // The task is already complete, so continuations on it run at once with -1 and nothing is
        // bound.
        return com.google.android.gms.tasks.Tasks.forResult(-1);
    }

    public final Activity context;
    public Object adView;
    public Object payload;
    public Object listener;
    // Only for the crash vendor's delivery request, which has the same shrunk name: where it goes.
    public Object url;
    public Object headers;
    // Only for a list row's view holder (HomeListItem), which has the same shrunk name: the row's
    // icon and label.
    public Object imageView;
    public Object textView;
    /**
     * Set only by the native listener on a successful load and cleared by destroy; isReady and
     * getView both read it.
     */
    private MaxNativeAdView loadedView;

    /** The banner: loads at once and reports to listener (AdManager's banner listener). */
    public AdUnit(Activity context, MaxAdViewAdListener listener) {
        this.context = context;
        this.listener = listener;
        // The view is stored as both adView and payload. That is how destroy tells a banner apart:
        // its payload is not a NativeAdRequest.
        MaxAdView view = new MaxAdView(BANNER_AD_UNIT_ID, context);
        // The kind 0 adapter receives this view's events and passes them on to listener.
        view.setListener(new MaxAdListenerAdapter(this, 0));
        this.adView = view;
        this.payload = view;
        // Loading starts in the constructor; no separate call is needed.
        view.loadAd();
    }

    /** A native unit: loads at once into a view built from binder; events go to manager. */
    public AdUnit(Activity context, String adUnitId, final AdManager manager, MaxNativeAdViewBinder binder) {
        this.context = context;
        this.listener = manager;
        NativeAdRequest request = new NativeAdRequest();
        request.loader = new MaxNativeAdLoader(adUnitId, context);
        request.adView = new MaxNativeAdView(binder, context);
        request.loader.setNativeAdListener(new MaxNativeAdListener() {
            @Override
            public void onNativeAdLoaded(MaxNativeAdView nativeAdView, MaxAd ad) {
                // The view is stored before AdManager is told, so isReady already returns true
                // while AdManager handles the load.
                loadedView = nativeAdView;
                manager.onNativeAdLoaded(nativeAdView, ad);
            }

            @Override
            public void onNativeAdLoadFailed(String unitId, MaxError error) {
                // A failure leaves loadedView as it was.
                manager.onNativeAdLoadFailed(unitId, error);
            }
        });
        this.payload = request;
        // The loader fills the view built from binder; payload is set beforehand so destroy can
        // reach the loader.
        request.loader.loadAd(request.adView);
    }

    /** The crash vendor's delivery request (EventDelivery.buildRequest): its address and headers. */
    public AdUnit(String url, java.util.Map headers) {
        // context is final, so the data-only constructors set it to null. loadedView stays null
        // for them, so isReady is false.
        this.context = null;
        this.url = url;
        this.headers = headers;
    }

    /**
     * Google datatransport's loader of backend factories (kind 23), which has the same shrunk
     * name: BackendRegistry asks it for the factory of a backend name.
     */
    public AdUnit(android.content.Context context, int kind, boolean unused) {
        this.context = null;
    }

    /** Only the CCT backend ("cct", the name TransportRuntime gives its events) is in this build. */
    public com.google.android.datatransport.cct.CctBackendFactory loadFactory(String name) {
        // Any other name, null included, gets null, because "cct".equals handles null.
        return "cct".equals(name) ? new com.google.android.datatransport.cct.CctBackendFactory() : null;
    }

    /** A list row's view holder; kind is the row's type (12: HomeListItem's create row). */
    public AdUnit(int kind) {
        this.context = null;
    }

    public boolean isReady() {
        return loadedView != null;
    }

    public MaxNativeAdView getView() {
        return loadedView;
    }

    public void destroy() {
        loadedView = null;
        // A native unit destroys its loader and a banner destroys its view. The data-only kinds
        // have neither and only have loadedView cleared.
        if (payload instanceof NativeAdRequest) {
            ((NativeAdRequest) payload).loader.destroy();
        } else if (adView instanceof MaxAdView) {
            ((MaxAdView) adView).destroy();
        }
    }
}
