// Replacement for the program's copy of ZXing Data Matrix's Encoder interface: one encodation
// scheme (ASCII, C40, Base 256 ...) that writes codewords for the chars at the context's position
// and may ask for a switch to another scheme through EncoderContext.newEncoding.
package unnamed;

public interface SymbolEncoder {
    void encode(EncoderContext context);
}
