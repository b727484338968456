// Replacement for the program's copy of Firebase encoders' FieldDescriptor as some encoders name
// it: a field name with no properties.
package unnamed;

import java.util.Collections;

public final class EncodeTarget extends FieldDescriptor {
    public EncodeTarget(String name) {
        super(name, Collections.emptyMap());
    }

    public static EncodeTarget of(String name) {
        return new EncodeTarget(name);
    }
}
