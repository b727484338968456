/*
 * Supplies an empty immutable set for kind 0 and null for any other kind.
 */
package unnamed;

import java.util.Collections;

public final class SetSupplier implements ContextSupplier {

    public final int kind;

    public SetSupplier(int kind) {
        this.kind = kind;
    }

    @Override
    public Object get() {
        switch (kind) {
            case 0: return Collections.emptySet();
            default: return null;
        }
    }
}
