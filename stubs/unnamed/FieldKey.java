// Replacement for the program's copy of Firebase encoders' FieldDescriptor as the crash report
// encoders name it: a field name with no properties.
package unnamed;

import java.util.Collections;

public final class FieldKey extends FieldDescriptor {
    public FieldKey(String name) {
        super(name, Collections.emptyMap());
    }

    public static FieldKey of(String name) {
        return new FieldKey(name);
    }
}
