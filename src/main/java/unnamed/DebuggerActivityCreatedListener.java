/*
 * When an activity is created, passes it, together with the stored ad unit spec and SDK object, to
 * one of two static debugger UI hooks chosen by mode.
 */
package unnamed;

import android.app.Activity;

import com.applovin.mediation.MaxDebuggerAdUnitDetailActivity;
import com.applovin.mediation.MaxDebuggerAdUnitWaterfallsListActivity;

public final class DebuggerActivityCreatedListener implements com.applovin.impl.sdk.utils.b.a {
    public final int mode;
    public final com.applovin.impl.mediation.debugger.b.a.a adUnitSpec;
    public final com.applovin.impl.sdk.o sdk;

    public DebuggerActivityCreatedListener(com.applovin.impl.mediation.debugger.b.a.a adUnitSpec, com.applovin.impl.sdk.o sdk, int mode) {
        this.mode = mode;
        this.adUnitSpec = adUnitSpec;
        this.sdk = sdk;
    }

    @Override // com.applovin.impl.sdk.utils.b.a
    public final void onActivityCreated(Activity activity) {
        // Mode 0 expects the ad unit detail activity, and every other mode expects the waterfalls
        // list activity. An activity of the other type throws ClassCastException at the cast.
        switch (this.mode) {
            case 0:
                com.applovin.impl.mediation.debugger.ui.a.d.c(this.adUnitSpec, this.sdk, (MaxDebuggerAdUnitDetailActivity) activity);
                return;
            default:
                com.applovin.impl.mediation.debugger.ui.a.d.b(this.adUnitSpec, this.sdk, (MaxDebuggerAdUnitWaterfallsListActivity) activity);
                return;
        }
    }
}
