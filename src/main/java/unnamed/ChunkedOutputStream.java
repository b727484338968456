/*
 * Adapts a ChunkWriter to OutputStream using chunked transfer encoding. Small writes collect in a
 * 2048-byte buffer and leave as one chunk: a hex size line, the data, then an empty line. A write
 * that fills or overruns the remaining space is sent at once, together with whatever was buffered.
 * close sends any pending chunk, then the "0" terminator and an empty line, and the closed flag
 * keeps that from happening twice.
 */
package unnamed;

import java.io.IOException;
import java.io.OutputStream;

public final class ChunkedOutputStream extends OutputStream {
    public final byte[] buffer;
    public int bufferedCount;
    public boolean terminated;
    public boolean closed;
    public final ChunkWriter writer;

    public ChunkedOutputStream(ChunkWriter writer) {
        bufferedCount = 0;
        terminated = false;
        closed = false;
        buffer = new byte[2048];
        this.writer = writer;
    }

    // Writes the buffered bytes as one chunk: hex size line, data, line end
    public final void flushChunk() throws IOException {
        // An empty buffer writes nothing, so flush never emits a zero-size chunk that would read
        // as the terminator.
        if (bufferedCount > 0) {
            String sizeStr = Integer.toHexString(bufferedCount);
            writer.writeLine(sizeStr);
            writer.write(buffer, 0, bufferedCount);
            writer.writeLine("");
            bufferedCount = 0;
        }
    }

    @Override
    public final void close() throws IOException {
        if (!closed) {
            closed = true;
            if (!terminated) {
                flushChunk();
                writer.writeLine("0");
                writer.writeLine("");
                terminated = true;
            }

            writer.flush();
        }
    }

    @Override
    public final void flush() throws IOException {
        flushChunk();
        writer.flush();
    }

    @Override
    public final void write(int b) throws IOException {
        if (closed) {
            throw new IOException("Attempted write to closed stream.");
        } else {
            buffer[bufferedCount] = (byte) b;
            // A full buffer (2048 bytes) is sent immediately, so bufferedCount never stays at
            // buffer.length and the next single-byte write always has room.
            if (++bufferedCount == buffer.length) {
                flushChunk();
            }
        }
    }

    @Override
    public final void write(byte[] bytes) throws IOException {
        write(bytes, 0, bytes.length);
    }

    @Override
    public final void write(byte[] bytes, int offset, int n) throws IOException {
        if (closed) {
            throw new IOException("Attempted write to closed stream.");
        } else if (n >= buffer.length - bufferedCount) {
            String lengthStr = Integer.toHexString(bufferedCount + n);
            writer.writeLine(lengthStr);
            writer.write(buffer, 0, bufferedCount);
            writer.write(bytes, offset, n);
            writer.writeLine("");
            bufferedCount = 0;
        } else {
            System.arraycopy(bytes, offset, buffer, bufferedCount, n);
            bufferedCount += n;
        }
    }
}
