// Replacement for Play Core's extractor session store action: work done while the store's
// session lock is held.
package unnamed;

public interface SessionAction {
    Object call();
}
