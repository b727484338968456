/*
 * Unchecked exception that carries an integer code along with its message and an optional cause.
 */
package unnamed;

public final class ErrorCodeException extends RuntimeException {
    /**
     * -1 when a constructor that takes no code is used.
     */
    public final int code;

    public ErrorCodeException(String str) {
        super(str);
        this.code = -1;
    }

    public ErrorCodeException(String str, int i) {
        super(str);
        this.code = i;
    }

    public ErrorCodeException(String str, Exception exc) {
        super(str, exc);
        this.code = -1;
    }

    public ErrorCodeException(int i, Exception exc, String str) {
        super(str, exc);
        this.code = i;
    }
}
