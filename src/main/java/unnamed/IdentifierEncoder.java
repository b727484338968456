/*
 * Singleton encoder that writes an IdentifierMessage's identifier under the "identifier" field
 * key.
 */
package unnamed;

import java.io.IOException;

public final class IdentifierEncoder implements Encoder2 {
    public static final IdentifierEncoder INSTANCE = new IdentifierEncoder();
    public static final FieldDescriptor IDENTIFIER_KEY = FieldDescriptor.of("identifier");

    @Override // unnamed.Encoder2
    public final void encode(Object value, Object writer) throws IOException {
        // A value that is not an IdentifierMessage, or a writer that is not a FieldWriter, fails
        // with ClassCastException.
        Message2 message = (Message2) value;
        FieldWriter fieldWriter = (FieldWriter) writer;
        fieldWriter.add(IDENTIFIER_KEY, ((IdentifierMessage) message).identifier);
    }
}
