// Stand-in for an internal class of AppLovin's SDK (com.applovin.impl), name kept as the program's
// dispatch classes call it. The SDK itself is a stand-in, so nothing here does real work.
package com.applovin.impl.sdk.utils;

/** Utilities. */
public class w {
    public static void k() {
    }
}
