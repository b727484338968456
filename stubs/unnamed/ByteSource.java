// Replacement for Play Core's data source of patch and slice reads: a length and streams over any
// range of the bytes. readByte and readBytes read it once from the start, for callers that
// consume it as one stream (ByteSourceInputStream).
package unnamed;

import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;

public abstract class ByteSource implements Closeable {
    private InputStream sequential;

    public abstract long length();

    /** A stream over length bytes starting at offset. */
    public abstract InputStream openStream(long offset, long length) throws IOException;

    /** The next byte, or -1 at the end. */
    public int readByte() throws IOException {
        return sequential().read();
    }

    /** Reads up to count bytes into buffer at offset; -1 at the end. */
    public int readBytes(byte[] buffer, int offset, int count) throws IOException {
        return sequential().read(buffer, offset, count);
    }

    private InputStream sequential() throws IOException {
        if (sequential == null) {
            sequential = openStream(0, length());
        }
        return sequential;
    }

    @Override
    public void close() throws IOException {
        if (sequential != null) {
            sequential.close();
            sequential = null;
        }
    }
}
