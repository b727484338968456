// Replacement for the program's copy of ZXing's EncodeHintType: the keys of the hints passed to
// barcode writers.
package unnamed;

public enum EncodeHint {
    /** Quiet zone width, in modules. */
    MARGIN,
    /** Name of the charset the contents are encoded in. */
    CHARACTER_SET,
    /** Percentage of error correction words. */
    ERROR_CORRECTION,
    /** Number of Aztec layers; negative for a compact symbol, 0 for the smallest that fits. */
    AZTEC_LAYERS
}
