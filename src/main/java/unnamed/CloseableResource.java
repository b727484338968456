/*
 * Adds no members to Closeable; ServiceFactory casts supplied stores to this type.
 */
package unnamed;

import java.io.Closeable;

public interface CloseableResource extends Closeable {
}
