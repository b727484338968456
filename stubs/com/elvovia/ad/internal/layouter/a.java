// Stand-in for the in-house ad SDK's ad layouter (shrunk name a). Ads are not part of this build:
// no ad is laid out, so a change reported by an ad view has nothing to move.
package com.elvovia.ad.internal.layouter;

public final class a {
    public static void a(a layouter, float f, float f1) {
    }
}
