/*
 * Reads a series of files as one byte stream. Files are opened one at a time from the enumeration,
 * and when one runs dry it is closed and the next is opened. When the enumeration is empty,
 * current becomes null, which marks the end of the stream for both read methods.
 */
package unnamed;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Enumeration;
import java.util.Objects;

public final class FileSequenceInputStream extends InputStream {
    public FileInputStream current;
    /**
     * Consumed as reading goes; each element must be a File or the cast in nextStream fails.
     */
    public final Enumeration files;

    public FileSequenceInputStream(Enumeration enu) throws IOException {
        this.files = enu;
        // The first file is opened here, so if it cannot be opened the constructor throws.
        nextStream();
    }

    /**
     * The current file is closed before the next is opened, so at most one file is open at a time.
     */
    public final void nextStream() throws IOException {
        InputStream in = this.current;
        if (in != null) {
            in.close();
        }
        if (this.files.hasMoreElements()) {
            this.current = new FileInputStream((File) this.files.nextElement());
        } else {
            this.current = null;
        }
    }

    @Override
    public final void close() throws IOException {
        super.close();
        InputStream in = this.current;
        if (in != null) {
            in.close();
            this.current = null;
        }
    }

    @Override
    public final int read() throws IOException {
        int r;
        while (true) {
            InputStream in = this.current;
            if (in == null) {
                return -1;
            }
            // An empty file yields -1 at once and the loop moves on, so empty files are skipped
            // and do not end the stream.
            r = in.read();
            if (r != -1) {
                return r;
            }
            nextStream();
        }
    }

    @Override
    public final int read(byte[] obj, int i, int i2) throws IOException {
        // Once the stream has ended, -1 is returned before the arguments are checked.
        if (this.current == null) {
            return -1;
        }
        Objects.requireNonNull(obj);
        if (i < 0 || i2 < 0 || i2 > obj.length - i) {
            throw new IndexOutOfBoundsException();
        }
        // A zero-length request returns 0, as InputStream requires, without moving to another
        // file.
        if (i2 == 0) {
            return 0;
        }
        while (true) {
            int read = this.current.read(obj, i, i2);
            // A short read from one file is returned as is, so one call never spans two files.
            if (read > 0) {
                return read;
            }
            nextStream();
            if (this.current == null) {
                return -1;
            }
        }
    }
}
