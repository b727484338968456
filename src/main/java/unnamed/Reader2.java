/*
 * Closeable reader contract that adds an open check, seeking to a position and a has-more test.
 */
package unnamed;

import java.io.Closeable;

public interface Reader2 extends Closeable {

    boolean isOpen();

    void seek(int position);

    boolean hasMore();
}
