// Replacement for the program's copy of Firebase encoders' ValueEncoderContext: writes one plain
// value in place of an object.
package unnamed;

import java.io.IOException;

public interface ValueEncoderContext {
    ValueEncoderContext writeString(String value) throws IOException;

    ValueEncoderContext writeBoolean(boolean value) throws IOException;
}
