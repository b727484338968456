/*
 * Routes two callback interfaces to static AdLoader methods; it keeps the loader and the caller's
 * callback so each result is passed on with both.
 */
package unnamed;

import com.elvovia.ad.AdLoader;

public final class SignalCollector implements com.elvovia.ad.internal.context.l.b, com.elvovia.ad.internal.context.l.c{
    public final AdLoader loader;
    public final AdLoader.CollectSignalCallback callback;

    public SignalCollector(
            AdLoader loader,
            AdLoader.CollectSignalCallback callback
    ) {
        this.loader=loader;
        this.callback= callback;
    }

    @Override
    public void a(com.elvovia.ad.internal.context.m media){

        AdLoader adLoader= loader;
        // Argument order differs between the paths: callback comes first here, while the error
        // path below puts loader first.
        AdLoader.a( callback, adLoader, media );
    }

    @Override
    public void a(com.elvovia.ad.internal.r error){
        AdLoader.c( loader, callback, error );
    }


}
