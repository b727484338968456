// Stand-in for the in-house ad SDK's ad selector (shrunk name a). Ads are not part of this build:
// a resolved ad context selects no ad, so nothing is shown.
package com.elvovia.ad.internal.adselector;

import com.elvovia.ad.internal.context.d;
import com.elvovia.ad.internal.context.m;

public final class a {
    public static void d(a selector, c input, d context, m resolved, com.elvovia.ad.internal.soundstate.a soundState) {
    }
}
