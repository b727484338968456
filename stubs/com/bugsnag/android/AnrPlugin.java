// Stand-in for the Bugsnag SDK's AnrPlugin: there is no native ANR library on this device, so
// starting the native part does nothing.
package com.bugsnag.android;

public class AnrPlugin {
    public void initNativePlugin() {
    }
}
