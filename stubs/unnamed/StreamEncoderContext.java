// Replacement for the program's copy of Firebase encoders' protobuf encoder context: the output
// stream and the object encoders, value encoders and fallback encoder that one encode pass uses.
package unnamed;

import java.io.ByteArrayOutputStream;
import java.util.Map;

public final class StreamEncoderContext {
    public final ByteArrayOutputStream output;
    public final Map objectEncoders;
    public final Map valueEncoders;
    public final TypeEncoder fallbackEncoder;

    public StreamEncoderContext(ByteArrayOutputStream output, Map objectEncoders, Map valueEncoders, TypeEncoder fallbackEncoder) {
        this.output = output;
        this.objectEncoders = objectEncoders;
        this.valueEncoders = valueEncoders;
        this.fallbackEncoder = fallbackEncoder;
    }
}
