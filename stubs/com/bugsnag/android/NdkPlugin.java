// Stand-in for the Bugsnag SDK's NdkPlugin: native crash capture is not present here; only its
// companion, which the app reads, exists.
package com.bugsnag.android;

import unnamed.NdkPluginCompanion;

public final class NdkPlugin {
    public static final NdkPluginCompanion Companion = new NdkPluginCompanion();

    private NdkPlugin() {
    }
}
