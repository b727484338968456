package unnamed;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Replacement for the crash reporter's native library loader state (MultiTaskRunnable2 kind 0):
 * loading is set by the first load attempt, loaded once System.loadLibrary succeeded.
 */
public class NativeLibraryState {
    public final AtomicBoolean loading = new AtomicBoolean();
    public volatile boolean loaded;
}
