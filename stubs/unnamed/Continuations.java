/*
 * Replacement for Kotlin's CompletedContinuation under the name the app's shrinker gave it: the
 * marker a finished continuation keeps in place of its intercepted one. It must never be resumed.
 */
package unnamed;

public final class Continuations {
    public static final Continuation2 completed = new Continuation2() {
        @Override
        public CoroutineContext getContext() {
            throw new IllegalStateException("This continuation is already complete");
        }

        @Override
        public void resumeWith(Object result) {
            throw new IllegalStateException("This continuation is already complete");
        }

        @Override
        public String toString() {
            return "This continuation is already complete";
        }
    };

    private Continuations() {
    }
}
