/*
 * Replacement for the HTTP library's checked protocol exception (Apache HttpCore's HttpException,
 * as the app's bundled copy names it): a failure of the HTTP protocol itself, with a message and
 * an optional cause.
 */
package unnamed;

public class BaseException extends Exception {
    public BaseException(String message) {
        super(message);
    }

    public BaseException(String message, Exception cause) {
        super(message, cause);
    }
}
