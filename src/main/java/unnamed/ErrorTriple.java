/*
 * Holds a Throwable and two untyped values in final fields set only by the constructor.
 */
package unnamed;

public final class ErrorTriple {
    public final Throwable error;
    public final Object first;
    public final Object second;

    public ErrorTriple(Throwable error, Object first, Object second) {
        this.error = error;
        this.first = first;
        this.second = second;
    }
}
