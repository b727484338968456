// Replacement for the program's copy of Firebase encoders' EncodingException as the fallback
// encoder throws it: no encoder is registered for the value's type.
package unnamed;

public final class EncoderException extends RuntimeException {
    public EncoderException(String message) {
        super(message);
    }
}
