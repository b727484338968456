// Replacement for Gson's JsonIOException under the name the app's copy of Gson throws: a type
// that cannot be read or written.
package unnamed;

public final class RuntimeException8 extends RuntimeException {
    public RuntimeException8(String message) {
        super(message);
    }
}
