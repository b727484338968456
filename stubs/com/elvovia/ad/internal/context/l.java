// Stand-in for the in-house ad SDK's ad context request (shrunk names l, l$b written l.b): b is
// told the resolved context m. No ad context is ever resolved by this stand-in.
package com.elvovia.ad.internal.context;

public final class l {
    public interface b {
        void a(m m);
    }
}
