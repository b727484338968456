// Stand-in for the in-house ad SDK's sound state of an ad (shrunk name a). No ad plays here.
package com.elvovia.ad.internal.soundstate;

public final class a {
}
