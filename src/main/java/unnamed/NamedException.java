package unnamed;

/**
 * HTTP exception that carries only a message.
 */
public final class NamedException extends HttpException {
    public NamedException(String message) {
        super(message);
    }
}
