package unnamed;

/**
 * HTTP protocol exception (BaseException stands for HttpCore's HttpException) that carries only a
 * message.
 */
public final class NamedException extends BaseException {
    public NamedException(String message) {
        super(message);
    }
}
