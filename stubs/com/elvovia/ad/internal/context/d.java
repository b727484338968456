// Stand-in for the in-house ad SDK's ad request context (shrunk name d). Holds no ad.
package com.elvovia.ad.internal.context;

public final class d {
}
