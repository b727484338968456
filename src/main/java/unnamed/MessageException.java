/*
 * Exception that carries only a message string and passes it to BaseException.
 */
package unnamed;

public final class MessageException extends BaseException {
    public MessageException(String str) {
        super(str);
    }
}
