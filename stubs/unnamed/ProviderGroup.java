/*
 * Replacement for a group binding of Play Core's component, under the name the app's shrinker
 * gave it. Like CompositeProvider, get gives the grouped providers, read only when used (the
 * group takes part in the component's cycle through its holder).
 */
package unnamed;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public final class ProviderGroup implements ContextSupplier {
    public final List<ContextSupplier> parts;

    public ProviderGroup(ContextSupplier p0, ContextSupplier p1, ContextSupplier p2,
            ContextSupplier p3, ContextSupplier p4, ContextSupplier p5, ContextSupplier p6) {
        this.parts = Collections.unmodifiableList(Arrays.asList(p0, p1, p2, p3, p4, p5, p6));
    }

    @Override
    public Object get() {
        return this.parts;
    }
}
