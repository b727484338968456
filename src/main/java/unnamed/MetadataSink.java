/*
 * Combines HeaderSection with Closeable and declares nothing more, so implementers also supply
 * close().
 */
package unnamed;

import java.io.Closeable;

public interface MetadataSink extends HeaderSection, Closeable {
}
