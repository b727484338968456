/*
 * A value pairing a file name with raw bytes, compared and hashed by the name and the contents of
 * the bytes rather than by array identity.
 */
package unnamed;

import java.util.Arrays;

public final class NamedBytes extends ok {
    public final byte[] bytes;
    public final String filename;

    public NamedBytes(String filename, byte[] bytes) {
        this.filename = filename;
        this.bytes = bytes;
    }

    @Override
    public final String toString() {
        return "File{filename=" + this.filename + ", contents=" + Arrays.toString(this.bytes) + "}";
    }

    @Override
    public final boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (o instanceof ok) {
            ok other = (ok) o;
            // Arrays.equals compares contents, so two separate arrays holding the same bytes
            // match.
            return this.filename.equals(((NamedBytes) other).filename) && Arrays.equals(this.bytes, ((NamedBytes) other).bytes);
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Arrays.hashCode also works on contents, which keeps the hash consistent with equals.
        return ((this.filename.hashCode() ^ 1000003) * 1000003) ^ Arrays.hashCode(this.bytes);
    }
}
