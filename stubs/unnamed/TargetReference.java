/*
 * Replacement for the image loader's weak reference to a request's target (see RequestSpec): when
 * the target is collected the reference comes out of the engine's queue with its request, which
 * is then cancelled.
 */
package unnamed;

import java.lang.ref.ReferenceQueue;
import java.lang.ref.WeakReference;

public final class TargetReference extends WeakReference<Object> {
    public final ImageRequest action;

    public TargetReference(ImageRequest action, Object target, ReferenceQueue<Object> queue) {
        super(target, queue);
        this.action = action;
    }
}
