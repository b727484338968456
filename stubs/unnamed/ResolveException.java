// Replacement for the program's copy of ZXing's WriterException: contents that a barcode writer
// cannot encode.
package unnamed;

public final class ResolveException extends Exception {
    public ResolveException(String message) {
        super(message);
    }
}
