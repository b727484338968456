// Stand-in for the Facebook SDK's FileLruCache (its clear steps under the shrunk names a, b). The
// stand-in caches no files, so there is nothing to clear.
package com.facebook.internal;

import java.io.File;

public class FileLruCache {
    private FileLruCache() {
    }

    public static void a(FileLruCache cache) {
    }

    public static void b(File[] files) {
    }
}
