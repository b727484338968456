// Replacement for the program's copy of ZXing's ReedSolomonEncoder: appends Reed-Solomon check
// words, computed in the given field with the generator polynomial (x - a^1)...(x - a^n) that
// Aztec codes use.
package unnamed;

public final class ReedSolomonCoder {
    private final GaloisField field;

    public ReedSolomonCoder(GaloisField field) {
        this.field = field;
    }

    /**
     * words holds the message followed by ecCount free slots; the check words are written into
     * those last ecCount slots.
     */
    public void encode(int ecCount, int[] words) {
        if (ecCount == 0) {
            throw new IllegalArgumentException("No error correction bytes");
        }
        int dataCount = words.length - ecCount;
        if (dataCount <= 0) {
            throw new IllegalArgumentException("No data bytes provided");
        }
        // generator coefficients, highest degree first; generator[0] is 1
        int[] generator = {1};
        for (int d = 1; d <= ecCount; d++) {
            // Roots always start at a^1 here, while ZXing's encoder starts them at the field's
            // generator base, which is 0 for its QR Code field.
            int root = field.exp(d);
            int[] next = new int[generator.length + 1];
            for (int i = 0; i < generator.length; i++) {
                // multiply by (x + root); addition in GF(2^m) is xor
                next[i] ^= generator[i];
                next[i + 1] ^= field.multiply(generator[i], root);
            }
            generator = next;
        }
        // remainder of message * x^ecCount divided by the generator, by long division
        int[] remainder = new int[ecCount];
        for (int i = 0; i < dataCount; i++) {
            int factor = words[i] ^ remainder[0];
            System.arraycopy(remainder, 1, remainder, 0, ecCount - 1);
            remainder[ecCount - 1] = 0;
            if (factor != 0) {
                for (int j = 0; j < ecCount; j++) {
                    remainder[j] ^= field.multiply(generator[j + 1], factor);
                }
            }
        }
        System.arraycopy(remainder, 0, words, dataCount, ecCount);
    }
}
