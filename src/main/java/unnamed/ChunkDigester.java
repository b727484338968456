/*
 * Declares a total size and a digest update over an offset and length, which may throw
 * IOException.
 */
package unnamed;

import java.io.IOException;
import java.security.MessageDigest;

public interface ChunkDigester {

    long getTotalSize();

    void updateDigests(final MessageDigest[] digesters, final long offset, final int size) throws IOException;

}
