// Stand-in for the Facebook SDK's ModelManager (steps under the shrunk names a, b, c, and
// TaskHandler's companion b). No model is fetched on this device, so it has nothing to do.
package com.facebook.appevents.ml;

import java.io.File;

public class ModelManager {
    private ModelManager() {
    }

    public static void a() {
    }

    public static void b() {
    }

    public static void c() {
    }

    public static final class TaskHandler {
        public static final Companion Companion = new Companion();

        private TaskHandler() {
        }

        public static final class Companion {
            private Companion() {
            }

            public void b(TaskHandler handler, Model model, File file) {
            }
        }
    }
}
