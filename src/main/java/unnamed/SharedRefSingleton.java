/*
 * Single-instance enum holding one static AtomicReference, initially null, shared by every caller.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicReference;

public enum SharedRefSingleton implements RefHolder {
    INSTANCE;

    public static final AtomicReference sharedRef = new AtomicReference(null);
}
