// Stand-in for the Facebook SDK's MetadataIndexer (start step under the shrunk name a). There is no
// Facebook service on this device, so it has nothing to do.
package com.facebook.appevents.aam;

public class MetadataIndexer {
    private MetadataIndexer() {
    }

    public static void a() {
    }
}
