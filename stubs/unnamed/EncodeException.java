// Replacement for the program's copy of Firebase encoders' EncodingException in the protobuf
// form: no encoder is registered for a value's type.
package unnamed;

public final class EncodeException extends RuntimeException {
    public EncodeException(String message) {
        super(message);
    }
}
