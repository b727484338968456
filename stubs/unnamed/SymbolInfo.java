// Replacement for the program's copy of ZXing Data Matrix's SymbolInfo: the symbol sizes of ISO/IEC
// 16022 and how many data codewords each holds. The encoders only read dataCapacity.
package unnamed;

public final class SymbolInfo {
    /** Rows, columns and data codewords of each size, smallest capacity first. */
    private static final int[][] SIZES = {
            {10, 10, 3}, {12, 12, 5}, {8, 18, 5}, {14, 14, 8}, {8, 32, 10}, {16, 16, 12},
            {12, 26, 16}, {18, 18, 18}, {20, 20, 22}, {12, 36, 22}, {22, 22, 30}, {16, 36, 32},
            {24, 24, 36}, {26, 26, 44}, {16, 48, 49}, {32, 32, 62}, {36, 36, 86}, {40, 40, 114},
            {44, 44, 144}, {48, 48, 174}, {52, 52, 204}, {64, 64, 280}, {72, 72, 368},
            {80, 80, 456}, {88, 88, 576}, {96, 96, 696}, {104, 104, 816}, {120, 120, 1050},
            {132, 132, 1304}, {144, 144, 1558}};

    public final int dataCapacity;

    /**
     * rows and columns are dropped, so only the capacity is kept, while ZXing's SymbolInfo also
     * keeps the matrix size, data regions and error codewords.
     */
    private SymbolInfo(int rows, int columns, int dataCapacity) {
        this.dataCapacity = dataCapacity;
    }

    /** The smallest symbol that holds dataCodewords codewords. */
    public static SymbolInfo lookup(int dataCodewords) {
        for (int[] size : SIZES) {
            if (size[2] >= dataCodewords) {
                return new SymbolInfo(size[0], size[1], size[2]);
            }
        }
        throw new IllegalArgumentException("Can't find a symbol arrangement that matches the message. Data codewords: "
                + dataCodewords);
    }
}
