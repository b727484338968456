// Stand-in for an internal class of AppLovin's SDK (com.applovin.impl), name kept as the program's
// dispatch classes call it. The SDK itself is a stand-in, so nothing here does real work.
package com.applovin.impl.mediation.debugger.ui.a;

import com.applovin.impl.mediation.debugger.b.a.a;
import com.applovin.impl.sdk.o;
import com.applovin.mediation.MaxDebuggerAdUnitDetailActivity;
import com.applovin.mediation.MaxDebuggerAdUnitWaterfallsListActivity;

/** Fills the mediation debugger's ad unit screens; there is no ad data to show here. */
public class d {
    public static void c(a adUnit, o sdk, MaxDebuggerAdUnitDetailActivity activity) {
    }

    public static void b(a adUnit, o sdk, MaxDebuggerAdUnitWaterfallsListActivity activity) {
    }
}
