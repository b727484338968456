// Replacement for the program's copy of Firebase encoders' map entry field names: an entry is
// written as its key field and its value field.
package unnamed;

public final class MapEntryEncoder {
    public static final FieldDescriptor keyDescriptor = FieldDescriptor.create("key");
    public static final FieldDescriptor valueDescriptor = FieldDescriptor.create("value");

    private MapEntryEncoder() {
    }
}
