/*
 * A BaseException subtype carrying a message and, optionally, a causing exception.
 */
package unnamed;

public class DataException extends BaseException {
    public DataException(String str) {
        super(str);
    }

    public DataException(String str, Exception exc) {
        super(str, exc);
    }
}
