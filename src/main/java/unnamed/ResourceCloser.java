/*
 * Closeable holder of several resources; closing only closes the event store obtained from target
 * and leaves the others untouched.
 */
package unnamed;

import java.io.Closeable;

public final class ResourceCloser implements Closeable {
    public ResourceHolder primary;
    public LockHandle lock;
    public ResourceHolder secondary;
    public ConstantSupplier source;
    public ResourceHolder target;
    public ResourceHolder journal;

    @Override
    public final void close() {
        ((EventStore2) (CloseableResource) this.target.get()).close();
    }
}
