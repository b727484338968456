// Replacement for the program's copy of Firebase encoders' ObjectEncoderContext: adds named fields
// to the object being written. writeValue, write and writeLong are the names some encoders use
// for add and addLong.
package unnamed;

import java.io.IOException;

public interface FieldWriter {
    FieldWriter add(FieldDescriptor field, Object value) throws IOException;

    FieldWriter addBoolean(FieldDescriptor field, boolean value) throws IOException;

    FieldWriter addInt(FieldDescriptor field, int value) throws IOException;

    FieldWriter addLong(FieldDescriptor field, long value) throws IOException;

    default FieldWriter writeValue(FieldDescriptor field, Object value) throws IOException {
        return add(field, value);
    }

    default FieldWriter writeLong(FieldDescriptor field, long value) throws IOException {
        return addLong(field, value);
    }
}
