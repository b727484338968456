// Stand-in for an internal class of AppLovin's SDK (com.applovin.impl), name kept as the program's
// dispatch classes call it. The SDK itself is a stand-in, so nothing here does real work.
package com.applovin.impl.mediation.debugger.ui.a;

import com.applovin.impl.mediation.debugger.b.a.b;
import com.applovin.impl.mediation.debugger.ui.d.c;
import com.applovin.impl.sdk.o;
import com.applovin.mediation.MaxDebuggerAdUnitDetailActivity;

/** The mediation debugger's ad unit list screen; there is no ad data to show here. */
public class a {
    public static void d(c item, com.applovin.impl.mediation.debugger.b.a.a adUnit, b waterfall, o sdk,
            MaxDebuggerAdUnitDetailActivity activity) {
    }

    public static void a(a screen, o sdk, com.applovin.impl.mediation.debugger.b.a.a adUnit, b waterfall,
            com.applovin.impl.mediation.debugger.ui.d.a adapter, c item) {
    }
}
