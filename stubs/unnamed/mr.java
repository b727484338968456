/*
 * Replacement for the transport runtime's encoded event payload (EncodedPayload of Google's
 * datatransport) that the app's shrinker renamed to mr: the bytes of an event and the name of the
 * encoding they are in. Payloads with the same encoding and bytes are equal.
 */
package unnamed;

import java.util.Arrays;

public final class mr {
    public final String encoding;
    public final byte[] bytes;

    public mr(String encoding, byte[] bytes) {
        if (encoding == null) {
            throw new NullPointerException("encoding is null");
        }
        if (bytes == null) {
            throw new NullPointerException("bytes is null");
        }
        this.encoding = encoding;
        this.bytes = bytes;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof mr)) {
            return false;
        }
        mr other = (mr) o;
        return this.encoding.equals(other.encoding) && Arrays.equals(this.bytes, other.bytes);
    }

    @Override
    public int hashCode() {
        return (this.encoding.hashCode() ^ 1000003) * 1000003 ^ Arrays.hashCode(this.bytes);
    }

    @Override
    public String toString() {
        return "EncodedPayload{encoding=" + this.encoding + ", bytes=[...]}";
    }
}
