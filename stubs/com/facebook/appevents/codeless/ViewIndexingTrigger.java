// Stand-in for the Facebook SDK's ViewIndexingTrigger: the shake gesture that starts view indexing
// (never detected on this device).
package com.facebook.appevents.codeless;

public class ViewIndexingTrigger {
    private ViewIndexingTrigger() {
    }

    public interface OnShakeListener {
        void onShake();
    }
}
