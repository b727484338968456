// Stand-in for SafeDK's DexBridge: the instrumentation hook run as the application starts. There
// is no instrumentation here, so it does nothing.
package com.safedk.android.internal;

import android.content.Context;

public final class DexBridge {
    private DexBridge() {
    }

    public static void appClassOnCreateBefore(Context application) {
    }
}
