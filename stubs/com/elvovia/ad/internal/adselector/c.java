// Stand-in for the in-house ad SDK's input of an ad selection (shrunk name c). Holds no ad.
package com.elvovia.ad.internal.adselector;

public final class c {
}
