// Replacement for the program's copy of Firebase encoders' protobuf encoder context, made from the
// output stream and the encoders of one encode pass; nothing encodes through it here.
package unnamed;

import java.io.ByteArrayOutputStream;
import java.util.Map;

public final class StreamEncoderContext {
    /**
     * All four arguments are dropped here, while Firebase's protobuf encoder context keeps them to
     * encode with.
     */
    public StreamEncoderContext(ByteArrayOutputStream output, Map objectEncoders, Map valueEncoders, TypeEncoder fallbackEncoder) {
    }
}
