/*
 * Replacement for a binding of Play Core's component that joins several providers, under the name
 * the app's shrinker gave it. get gives the joined providers themselves, not their values: the
 * component's providers depend on each other in a cycle, so each value is read only when used.
 */
package unnamed;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public final class CompositeProvider implements ContextSupplier {
    public final List<ContextSupplier> parts;

    public CompositeProvider(ContextSupplier p0, ContextSupplier p1, ContextSupplier p2,
            ContextSupplier p3, ContextSupplier p4, ContextSupplier p5, ContextSupplier p6,
            ContextSupplier p7, ContextSupplier p8, int kind) {
        this.parts = Collections.unmodifiableList(Arrays.asList(p0, p1, p2, p3, p4, p5, p6, p7, p8));
    }

    @Override
    public Object get() {
        return this.parts;
    }
}
