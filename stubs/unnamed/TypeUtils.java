// Replacement for a class that the app's shrinker merged from several library internals; here
// only Google datatransport's log tag (Logging.getTag), the one member the code this file was
// written for calls.
package unnamed;

public final class TypeUtils {
    private TypeUtils() {
    }

    /** The transport runtime's log tag for a component, e.g. "TRuntime.Executor". */
    public static String tagFor(String name) {
        return "TRuntime." + name;
    }
}
