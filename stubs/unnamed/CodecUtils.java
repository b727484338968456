// Replacement for small ZXing helpers under one name: the name of a barcode format for messages
// and the error-correction size of an Aztec symbol.
package unnamed;

public final class CodecUtils {
    private CodecUtils() {
    }

    /** Format 1 is Aztec, the one format the program encodes; others are shown by number. */
    public static String formatName(int format) {
        return format == 1 ? "AZTEC" : "format " + format;
    }

    /** value * mul / div + add, in integers: the check bits for a share (in percent) of the data. */
    public static int mulDivAdd(int value, int mul, int div, int add) {
        return value * mul / div + add;
    }
}
