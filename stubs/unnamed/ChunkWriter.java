// Replacement for the program's copy of Apache HttpCore's SessionOutputBuffer: the connection's
// buffered output that message bodies and header lines are written to.
package unnamed;

import java.io.IOException;

public interface ChunkWriter {
    void write(byte[] bytes, int offset, int length) throws IOException;

    /** Writes the line followed by CR LF. */
    void writeLine(String line) throws IOException;

    void flush() throws IOException;
}
