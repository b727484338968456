// Replacement for Play Core SplitCompat's installed-state holder, under the name the app uses:
// current holds the instance once SplitCompat is set up (empty otherwise), and checker is the
// task that re-checks the installed splits.
package unnamed;

import java.util.concurrent.atomic.AtomicReference;

public final class ContextValidator {
    public static final AtomicReference<ContextValidator> current = new AtomicReference<>();

    public final Runnable checker;

    public ContextValidator(Runnable checker) {
        this.checker = checker;
    }
}
