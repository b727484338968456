package unnamed;

public final class Failure {
    public final Throwable cause;

    static {
        new Failure(new LightweightException("Failure occurred while trying to finish a future."));
    }

    /**
     * th.getClass() throws NullPointerException on null, so cause is never null.
     */
    public Failure(Throwable th) {
        th.getClass();
        this.cause = th;
    }
}
