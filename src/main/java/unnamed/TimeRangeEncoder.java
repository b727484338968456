/*
 * Encodes an Environment2 as two long fields, startMs then endMs, through the FieldWriter it is
 * given. The descriptors carry Protobuf annotations with tags 1 and 2 for writers that use tags,
 * while JsonObjectWriter uses only the names.
 */
package unnamed;

import java.io.IOException;
import java.util.HashMap;

public final class TimeRangeEncoder implements Encoder2 {
    public static final TimeRangeEncoder INSTANCE = new TimeRangeEncoder();
    public static final FieldDescriptor START_MS_DESCRIPTOR;
    public static final FieldDescriptor END_MS_DESCRIPTOR;

    static {
        // Each field carries its own protobuf tag: 1 for startMs and 2 for endMs.
        HashMap startAttributes = DeliveryStatusMapper.mapOf(Protobuf.class, new ProtobufAnnotation(1));
        START_MS_DESCRIPTOR = new FieldDescriptor("startMs", DeliveryStatusMapper.unmodifiableCopy(startAttributes));
        HashMap endAttributes = DeliveryStatusMapper.mapOf(Protobuf.class, new ProtobufAnnotation(2));
        END_MS_DESCRIPTOR = new FieldDescriptor("endMs", DeliveryStatusMapper.unmodifiableCopy(endAttributes));
    }

    @Override
    public final void encode(Object value, Object context) throws IOException {
        // The value must be an Environment2 and the context a FieldWriter, or the casts throw
        // ClassCastException.
        Environment2 environment2 = (Environment2) value;
        FieldWriter fieldWriter = (FieldWriter) context;
        long startMs = environment2.startMs;
        fieldWriter.addLong(START_MS_DESCRIPTOR, startMs);
        fieldWriter.addLong(END_MS_DESCRIPTOR, environment2.endMs);
    }
}
