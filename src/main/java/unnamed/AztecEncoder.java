/*
 * Stateless static helpers. The three string builders join their arguments in order,
 * sessionPlacement maps a 1-based placement to a 0-based slot, and toFormatName maps a 1-based
 * format number to its name.
 */
package unnamed;

/**
 * Small shared helpers: string joins for toString, comparisons of the numbered kinds that some
 * classes keep as plain ints (1-based, in declaration order), the ad placement slot and barcode
 * format names.
 */
public final class AztecEncoder {
    /** Barcode formats in their numbered order, so format 15 is UPC_A. */
    private static final String[] FORMAT_NAMES = {"AZTEC", "CODABAR", "CODE_39", "CODE_93", "CODE_128", "DATA_MATRIX",
            "EAN_8", "EAN_13", "ITF", "MAXICODE", "PDF_417", "QR_CODE", "RSS_14", "RSS_EXPANDED", "UPC_A", "UPC_E",
            "UPC_EAN_EXTENSION"};

    private AztecEncoder() {
    }

    /**
     * Appends to the given builder itself, so the builder keeps the added text.
     */
    public static String appendAndBuild(StringBuilder builder, String value, String tail) {
        return builder.append(value).append(tail).toString();
    }

    public static String concatParts(String first, String second, String third) {
        return first + second + third;
    }

    public static String appendPart(String text, String value, String tail) {
        return text + value + tail;
    }

    /** Interstitial placements 1 to 5 use the remote flags in slots 0 to 4. */
    public static int sessionPlacement(int placement) {
        // For example, placement 3 uses slot 2; 0 or less gives a negative slot, with no check.
        return placement - 1;
    }

    public static String toFormatName(int format) {
        // Numbers outside 1 to 17, such as 0 or 18, return the text "null" instead of throwing.
        return format >= 1 && format <= FORMAT_NAMES.length ? FORMAT_NAMES[format - 1] : "null";
    }
}
