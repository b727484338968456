// Stand-in for the Facebook SDK's ViewIndexer (its companion's step a, under the shrunk name, takes
// the indexing answer). There is no Facebook service on this device, so it has nothing to do.
package com.facebook.appevents.codeless;

import com.facebook.GraphResponse;

public class ViewIndexer {
    private ViewIndexer() {
    }

    public static final class Companion {
        private Companion() {
        }

        public void a(GraphResponse response) {
        }
    }
}
