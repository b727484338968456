/*
 * Counts down remaining from 1048577 on every read and skip. Once the count hits zero, reads
 * return -1 as at end of stream. mark saves the count and reset restores it, so bytes read again
 * after a reset are not charged twice.
 */
package unnamed;

import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;

// Caps the number of bytes that can be read from the wrapped stream.
public final class InputStreamReader2 extends FilterInputStream {

    /**
     * -1 means no mark yet; reset throws until mark has stored a count.
     */
    public long markPosition = -1;

    public long remaining;

    public InputStreamReader2(InputStream inputStream) {
        super(inputStream);
        this.remaining = 1048577L;
    }

    @Override
    public final int available() throws IOException {
        // The minimum never exceeds in.available(), an int, so the cast cannot truncate.
        return (int) Math.min(this.in.available(), this.remaining);
    }

    @Override
    public final synchronized void mark(int readLimit) {
        this.in.mark(readLimit);
        this.markPosition = this.remaining;
    }

    @Override
    public final int read() throws IOException {
        if (this.remaining == 0) {
            return -1;
        }
        int iRead = this.in.read();
        if (iRead != -1) {
            this.remaining--;
        }
        return iRead;
    }

    @Override
    public final synchronized void reset() throws IOException {
        if (!this.in.markSupported()) {
            throw new IOException("Mark not supported");
        }
        if (this.markPosition == -1) {
            throw new IOException("Mark not set");
        }
        this.in.reset();
        this.remaining = this.markPosition;
    }

    @Override
    public final long skip(long count) throws IOException {
        long skipped = this.in.skip(Math.min(count, this.remaining));
        this.remaining -= skipped;
        return skipped;
    }

    @Override
    public final int read(byte[] buffer, int offset, int length) throws IOException {
        long remaining = this.remaining;
        if (remaining == 0) {
            return -1;
        }
        // The request is shrunk to the budget; e.g. with 10 bytes left, a 4096-byte read asks for
        // at most 10.
        int read = this.in.read(buffer, offset, (int) Math.min(length, remaining));
        if (read != -1) {
            this.remaining -= read;
        }
        return read;
    }
}
