/*
 * Holds one static AtomicReference, starting at null, shared process-wide.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicReference;

public abstract class CallbackRegistry2 {
    public static final AtomicReference reference = new AtomicReference(null);
}
