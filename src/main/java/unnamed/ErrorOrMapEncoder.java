/*
 * Encoder whose kind picks the behavior: kind 1 writes a map entry as key and value fields, and
 * every other kind rejects the object with an EncoderException.
 */
package unnamed;

import java.io.IOException;
import java.util.Map;

public final class ErrorOrMapEncoder implements Encoder2 {
    public final int kind;

    public ErrorOrMapEncoder(int i) {
        this.kind = i;
    }

    @Override
    public final void encode(Object obj, Object obj2) throws IOException {
        switch (this.kind) {
            case 0: {
                FieldWriter writer = (FieldWriter) obj2;
                // The message uses the object's canonical class name, which is null for anonymous
                // and local classes; a null object fails earlier with a NullPointerException on
                // getClass.
                throw new EncoderException("Couldn't find encoder for type " + obj.getClass().getCanonicalName());
            }
            case 1: {
                Map.Entry entry = (Map.Entry) obj;
                FieldWriter writer = (FieldWriter) obj2;
                // Key is written before value, using the descriptors held by MapEntryEncoder.
                writer.add(MapEntryEncoder.keyDescriptor, entry.getKey());
                writer.add(MapEntryEncoder.valueDescriptor, entry.getValue());
                return;
            }
            default: {
                FieldWriter writer = (FieldWriter) obj2;
                throw new EncoderException("Couldn't find encoder for type " + obj.getClass().getCanonicalName());
            }
        }
    }
}
