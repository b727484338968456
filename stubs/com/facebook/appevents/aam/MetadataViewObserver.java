// Stand-in for the Facebook SDK's MetadataViewObserver (its view step under the shrunk name a). There
// is no Facebook service on this device, so it has nothing to do.
package com.facebook.appevents.aam;

import android.view.View;

public class MetadataViewObserver {
    private MetadataViewObserver() {
    }

    public static void a(View view, MetadataViewObserver observer) {
    }
}
