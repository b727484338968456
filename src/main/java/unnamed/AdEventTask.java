/*
 * Deferred notice that tells a listener its ad was removed, chosen by kind: 0 sends a native-ad
 * notice and any other value a custom-layout notice, both through FiveAdListeners. Nothing is sent
 * until a() is called. The listener and the ad are cast to the types that match the kind, so they
 * must agree with it.
 */
package unnamed;

import com.elvovia.ad.FiveAdCustomLayout;
import com.elvovia.ad.FiveAdCustomLayoutEventListener;
import com.elvovia.ad.FiveAdNative;
import com.elvovia.ad.FiveAdNativeEventListener;

public final class AdEventTask implements com.elvovia.ad.internal.p {
    public final Object listener;
    public final Object ad;
    public final int kind;

    public AdEventTask(int kind, Object listener, Object ad) {
        this.kind = kind;
        this.listener = listener;
        this.ad = ad;
    }

    @Override
    public final void a() {
        switch (this.kind) {
            case 0: {
                FiveAdListeners.notifyNativeRemoved(
                        (FiveAdNativeEventListener) this.listener,
                        (FiveAdNative) this.ad);
                return;
            }
            default: {
                FiveAdListeners.notifyCustomLayoutRemoved(
                        (FiveAdCustomLayoutEventListener) this.listener,
                        (FiveAdCustomLayout) this.ad);
            }
        }
    }
}
