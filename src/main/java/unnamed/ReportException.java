/*
 * Unchecked exception that carries only a message, with no cause.
 */
package unnamed;

public final class ReportException extends RuntimeException {
    public ReportException(String str) {
        super(str);
    }
}
