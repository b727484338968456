/*
 * Defers one of two static AdLoader calls until the task runs. Each constructor stores its
 * arguments and fixes mode: the first sets 0, which leads to AdLoader.d, and the second sets 1,
 * which leads to AdLoader.e. Three fields are typed Object because each of them holds a different
 * type in each mode, and run casts them back to the types of the matching constructor.
 */
package unnamed;

import com.elvovia.ad.AdLoader;

public final class AdLoadTask implements Runnable {
    public final int mode;
    public final AdLoader.b listener;
    public final AdLoader loader;
    /**
     * loadResult, adInfo and adRequest take their real types from the constructor used, so the
     * casts in run rely on mode having been set by that same constructor.
     */
    public final Object loadResult;
    public final Object adInfo;
    public final com.elvovia.ad.internal.context.d context;
    public final Object adRequest;

    public AdLoadTask(
            AdLoader.a adRequest,
            AdLoader.b listener,
            AdLoader loader,
            com.elvovia.ad.internal.context.d context,
            com.elvovia.ad.internal.context.f loadResult,
            com.elvovia.ad.internal.context.m adInfo) {
        this.mode = 0;
        this.loader = loader;
        this.loadResult = loadResult;
        this.adInfo = adInfo;
        this.context = context;
        this.listener = listener;
        this.adRequest = adRequest;
    }

    public AdLoadTask(
            AdLoader.b listener,
            AdLoader loader,
            com.elvovia.ad.internal.ad.d adInfo,
            com.elvovia.ad.internal.context.d context,
            com.elvovia.ad.internal.context.e adRequest,
            com.elvovia.ad.internal.r loadResult) {
        this.mode = 1;
        this.loader = loader;
        this.loadResult = loadResult;
        this.adInfo = adInfo;
        this.adRequest = adRequest;
        this.context = context;
        this.listener = listener;
    }

    @Override
    public final void run() {
        // Every mode other than 0 takes the default branch, and that branch applies the second
        // constructor's casts.
        switch (this.mode) {
            case 0:
                {
                    AdLoader.b callback = this.listener;
                    AdLoader.a request = (AdLoader.a) this.adRequest;
                    AdLoader adLoader = this.loader;
                    com.elvovia.ad.internal.context.f result = (com.elvovia.ad.internal.context.f) this.loadResult;
                    com.elvovia.ad.internal.context.m info = (com.elvovia.ad.internal.context.m) this.adInfo;
                    // Here the request comes first, ahead of the listener, which differs from the
                    // constructor's parameter order.
                    AdLoader.d(request, callback, adLoader, this.context, result, info);
                    return;
                }
            default:
                com.elvovia.ad.internal.context.d adContext = this.context;
                AdLoader.b callback = this.listener;
                AdLoader adLoader = this.loader;
                com.elvovia.ad.internal.r result = (com.elvovia.ad.internal.r) this.loadResult;
                com.elvovia.ad.internal.ad.d info = (com.elvovia.ad.internal.ad.d) this.adInfo;
                // The order here is listener, loader, ad info, context, request, result.
                AdLoader.e(callback, adLoader, info, adContext, (com.elvovia.ad.internal.context.e) this.adRequest, result);
        }
    }
}
