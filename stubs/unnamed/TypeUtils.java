// Replacement for a class that the app's shrinker merged from several library internals; here
// only Google datatransport's log tag (Logging.getTag) and the little-endian field read of the
// asset pack ZIP header reader (ZipLocalHeaderReader), the members the app's code calls.
package unnamed;

public final class TypeUtils {
    private TypeUtils() {
    }

    /** The transport runtime's log tag for a component, e.g. "TRuntime.Executor". */
    public static String tagFor(String name) {
        return "TRuntime." + name;
    }

    /** The unsigned 16-bit little-endian value at offset, as ZIP headers store their fields. */
    public static int readUnsignedShort(byte[] bytes, int offset) {
        return (bytes[offset] & 0xff) | ((bytes[offset + 1] & 0xff) << 8);
    }
}
