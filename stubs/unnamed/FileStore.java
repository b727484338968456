// Plain stand-in for the crash reporter's file store and user metadata (the vendor SDK is not part
// of this build): the directory its files live in, the user id (an AtomicMarkableReference whose
// mark says it still has to be written) and the queue that writes it. SharedHelper's transport
// component also wires its providers into the supplier fields.
package unnamed;

import java.io.File;
import java.util.concurrent.atomic.AtomicMarkableReference;

public final class FileStore implements ContextSupplier {
    public File directory;
    public Object userId = new AtomicMarkableReference<String>(null, false);
    public Object installIds = new TaskQueue();
    public Object clientSupplier;
    public Object delegateHolder;
    public Object sessionSupplier;
    public Object keySupplier;
    public Object configSupplier;
    public Object storageSupplier;

    public FileStore() {
    }

    public FileStore(File directory) {
        this.directory = directory;
    }

    /** As a provider of the transport component it supplies itself, wired with its suppliers. */
    @Override
    public Object get() {
        return this;
    }
}
