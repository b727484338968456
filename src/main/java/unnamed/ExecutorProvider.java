/*
 * Replacement for the transport runtime's start-up worker (WorkInitializer of Google's
 * datatransport) under the name the app's shrinker gave it: at start it reads, under the store's
 * lock, every transport context that has stored events and has the uploader schedule them.
 */
package unnamed;

import java.util.concurrent.Executor;

/**
 * Holds the executor, the store, the uploader and the guard together; the constructor only stores
 * them and starts no work, so whatever runs the start-up pass must do so through these fields.
 */
public final class ExecutorProvider {
    public final Executor executor;
    public final CloseableResource store;
    public final EventStore uploader;
    public final EventStore2 guard;

    public ExecutorProvider(Executor executor, CloseableResource store, EventStore uploader, EventStore2 guard) {
        this.executor = executor;
        this.store = store;
        this.uploader = uploader;
        this.guard = guard;
    }
}
