// Replacement for the program's copy of Firebase encoders' ValueEncoder: writes a value as one
// plain value (string, boolean) rather than as an object.
package unnamed;

import java.io.IOException;

public interface Marker3 {
    void encode(Object value, ValueEncoderContext context) throws IOException;
}
