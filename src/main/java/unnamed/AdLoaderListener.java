/*
 * Adapts two callback interfaces to static AdLoader entry points: each constructor captures the
 * loader, an ad, a context and the result callback, and each override forwards them, plus the
 * incoming media or error, to one static method. Which constructor built the instance decides
 * which override the stored objects suit, because each override casts ad and context to one
 * constructor's parameter types.
 */
package unnamed;

import com.elvovia.ad.AdLoader;

public final class AdLoaderListener implements com.elvovia.ad.internal.context.l.b, com.elvovia.ad.internal.context.l.c {

    
    /**
     * Typed as Object so both constructors can store their different ad types in one field; the
     * overrides cast it back.
     */
    public final Object ad;  // com.elvovia.ad.internal.ad.d or com.elvovia.ad.internal.context.f
    
    public final com.elvovia.ad.internal.context.d adContext;

    
    public final Object context; // AdLoader.a or com.elvovia.ad.internal.context.e

    
    public final AdLoader.b callback;

    public final AdLoader loader;

    public AdLoaderListener(AdLoader loader, com.elvovia.ad.internal.ad.d ad, com.elvovia.ad.internal.context.e context, com.elvovia.ad.internal.context.d adContext, AdLoader.b callback) {
        this.loader = loader;
        this.ad = ad;
        this.context = context;
        this.adContext = adContext;
        this.callback = callback;
    }

    public AdLoaderListener(AdLoader loader, com.elvovia.ad.internal.context.f ad, com.elvovia.ad.internal.context.d adContext, AdLoader.a context, AdLoader.b callback) {
        this.loader = loader;
        this.ad = ad;
        this.adContext = adContext;
        this.context = context;
        this.callback = callback;
    }

    @Override
    public void a(com.elvovia.ad.internal.context.m media) {
        AdLoader.g(
            (AdLoader.a) context,
            callback,
            loader,
            adContext,
            (com.elvovia.ad.internal.context.f) ad,
            media);
    }

    @Override
    public void a(com.elvovia.ad.internal.r error) {
        AdLoader.i(
            callback,
            loader,
            (com.elvovia.ad.internal.ad.d) ad,
            adContext,
            (com.elvovia.ad.internal.context.e) context,
            error);
    }
}
