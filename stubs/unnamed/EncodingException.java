// Replacement for the program's copy of Firebase encoders' EncodingException: a value that cannot
// be written in the requested form.
package unnamed;

public final class EncodingException extends RuntimeException {
    public EncodingException(String message) {
        super(message);
    }

    public EncodingException(String message, Exception cause) {
        super(message, cause);
    }
}
