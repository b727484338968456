// Replacement for the program's copy of Firebase encoders' ObjectEncoder in the protobuf stream
// form: writes one value into the stream context.
package unnamed;

import java.io.IOException;

public interface ValueEncoder {
    void encode(Object value, StreamEncoderContext context) throws IOException;
}
