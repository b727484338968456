/*
 * AppException subtype that carries only a message.
 */
package unnamed;

public final class TokenException extends AppException {
    public TokenException(String message) {
        super(message);
    }
}
