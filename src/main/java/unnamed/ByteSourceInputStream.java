/*
 * Adapts a ByteSource to InputStream by forwarding single and bulk reads to it. Once close() sets
 * the flag, every read reports end of stream (-1).
 */
package unnamed;

import java.io.IOException;
import java.io.InputStream;

public final class ByteSourceInputStream extends InputStream {
    public final ByteSource source;
    public boolean closed = false;

    public ByteSourceInputStream(ByteSource source) {
        this.source = source;
    }

    @Override
    public final int available() {
        // Only sources that also implement LengthProvider report a size; any other source reports
        // 0.
        if (source instanceof LengthProvider) {
            return ((LengthProvider) source).length();
        }
        return 0;
    }

    @Override
    public final void close() {
        // Only the flag changes; nothing is called on the source.
        closed = true;
    }

    @Override
    public final int read() throws IOException {
        if (closed) {
            return -1;
        }
        return source.readByte();
    }

    @Override
    public final int read(byte[] bArr, int i, int i2) throws IOException {
        if (closed) {
            return -1;
        }
        return source.readBytes(bArr, i, i2);
    }
}
