// Stand-in for the in-house ad SDK's resolved ad context (shrunk name h), which the SDK hands to
// AdLoader.a when an ad request has been resolved. No ad is ever resolved by this stand-in.
package com.elvovia.ad.internal.context;

public final class h {
}
