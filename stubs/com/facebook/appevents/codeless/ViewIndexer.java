// Stand-in for the Facebook SDK's ViewIndexer (steps under the shrunk names a, b, and its companion's
// a for the indexing answer). There is no Facebook service on this device, so it has nothing to do.
package com.facebook.appevents.codeless;

import com.facebook.GraphResponse;
import java.util.TimerTask;

public class ViewIndexer {
    private ViewIndexer() {
    }

    public static void a(String tree, ViewIndexer indexer) {
    }

    public static void b(ViewIndexer indexer, TimerTask task) {
    }

    public static final class Companion {
        private Companion() {
        }

        public void a(GraphResponse response) {
        }
    }
}
