// Replacement for the program's copy of Firebase encoders' built-in value encoders: kind 0 writes
// a String, kind 1 a Boolean.
package unnamed;

import java.io.IOException;

public final class BasicValueEncoder implements Marker3 {
    public final int kind;

    public BasicValueEncoder(int kind) {
        this.kind = kind;
    }

    @Override
    public void encode(Object value, ValueEncoderContext context) throws IOException {
        if (kind == 0) {
            context.writeString((String) value);
        } else {
            context.writeBoolean((Boolean) value);
        }
    }
}
