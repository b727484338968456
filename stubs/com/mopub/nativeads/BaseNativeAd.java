// Stand-in for MoPub's BaseNativeAd: a loaded native ad, with the impression and click reports
// the program's adapters make (b is the click report under the name one adapter calls). No MoPub
// renderer is attached here, so the reports go nowhere.
package com.mopub.nativeads;

import android.view.View;

public abstract class BaseNativeAd {
    public abstract void prepare(View view);

    public abstract void clear(View view);

    public abstract void destroy();

    /**
     * Both reports are empty here, while MoPub's pass them to the ad's listener.
     */
    protected final void notifyAdImpressed() {
    }

    protected final void notifyAdClicked() {
    }

    protected final void b() {
        notifyAdClicked();
    }
}
