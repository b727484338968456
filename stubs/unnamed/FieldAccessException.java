// Replacement for the reflection failure the program's reflective field access throws: a field
// that cannot be read or written.
package unnamed;

public final class FieldAccessException extends RuntimeException {
    public FieldAccessException(String message, Exception cause) {
        super(message, cause);
    }
}
