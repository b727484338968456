// Stand-in for the Facebook SDK's PlatformServiceClient: a call to the Facebook app's service (never
// made on this device) completes through CompletedListener.
package com.facebook.internal;

import android.os.Bundle;

public class PlatformServiceClient {
    private PlatformServiceClient() {
    }

    public interface CompletedListener {
        void completed(Bundle result);
    }
}
