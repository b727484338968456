// Replacement for the program's copy of Firebase encoders' ObjectEncoder: writes the fields of one
// value into the encoder context (a FieldWriter) it is given.
package unnamed;

import java.io.IOException;

public interface Encoder2 {
    void encode(Object value, Object context) throws IOException;
}
