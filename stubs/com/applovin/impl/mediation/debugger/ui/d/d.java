// Stand-in for an internal class of AppLovin's SDK (com.applovin.impl), name kept as the program's
// dispatch classes call it. The SDK itself is a stand-in, so nothing here does real work.
package com.applovin.impl.mediation.debugger.ui.d;

public class d {
    /** Told when a list item is tapped. */
    public interface a {
        void onClick(com.applovin.impl.mediation.debugger.ui.d.a adapter, c item);
    }
}
