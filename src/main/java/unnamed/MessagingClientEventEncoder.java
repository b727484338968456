/*
 * Encodes a ConfigHolder by writing its config value as one field named messagingClientEvent
 * through the FieldWriter passed as encoder. That field's descriptor carries a Protobuf annotation
 * with the value 1.
 */
package unnamed;

import java.io.IOException;
import java.util.HashMap;

/**
 * {@link Encoder2} for {@link ConfigHolder}.
 */
public final class MessagingClientEventEncoder implements Encoder2 {

    /**
     * Holds no state, so one shared instance serves every caller.
     */
    public static final MessagingClientEventEncoder INSTANCE = new MessagingClientEventEncoder();

    public static final FieldDescriptor MESSAGINGCLIENTEVENT_DESCRIPTOR;

    static {
        // The annotation map passes through unmodifiableCopy before the descriptor holds it.
        HashMap map = DeliveryStatusMapper.mapOf(Protobuf.class, new ProtobufAnnotation(1));
        MESSAGINGCLIENTEVENT_DESCRIPTOR = new FieldDescriptor("messagingClientEvent", DeliveryStatusMapper.unmodifiableCopy(map));
    }

    @Override
    public final void encode(Object toEncode, Object encoder) throws IOException {
        // Both arguments are cast without checks, so other types throw ClassCastException.
        ConfigHolder clientMetrics = (ConfigHolder) toEncode;
        FieldWriter objectEncoderContext = (FieldWriter) encoder;
        objectEncoderContext.write(MESSAGINGCLIENTEVENT_DESCRIPTOR, clientMetrics.config);
    }

}
