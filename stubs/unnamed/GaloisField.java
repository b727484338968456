// Replacement for the program's copy of ZXing's GenericGF: the finite fields GF(2^m) that Aztec
// codes compute their Reed-Solomon check words in, one per word size, each given by its primitive
// polynomial (the values the Aztec symbology specifies).
package unnamed;

public final class GaloisField {
    public static final GaloisField WORD_4 = new GaloisField(0x13, 16);
    public static final GaloisField WORD_6 = new GaloisField(0x43, 64);
    public static final GaloisField WORD_8 = new GaloisField(0x12D, 256);
    public static final GaloisField WORD_10 = new GaloisField(0x409, 1024);
    public static final GaloisField WORD_12 = new GaloisField(0x1069, 4096);

    public final int size;
    /** expTable[i] is alpha^i; logTable is its inverse. */
    final int[] expTable;
    final int[] logTable;

    private GaloisField(int primitive, int size) {
        this.size = size;
        expTable = new int[size];
        logTable = new int[size];
        int x = 1;
        for (int i = 0; i < size; i++) {
            expTable[i] = x;
            x <<= 1;
            if (x >= size) {
                x = (x ^ primitive) & (size - 1);
            }
        }
        for (int i = 0; i < size - 1; i++) {
            logTable[expTable[i]] = i;
        }
    }

    int exp(int power) {
        // Wraps the power modulo size - 1 (alpha^(size-1) is 1); ZXing's exp indexes the table
        // directly and fails for powers of size or more.
        return expTable[power % (size - 1)];
    }

    int multiply(int a, int b) {
        if (a == 0 || b == 0) {
            return 0;
        }
        return expTable[(logTable[a] + logTable[b]) % (size - 1)];
    }
}
