// Replacement for the program's copy of ZXing Aztec's HighLevelEncoder: the code tables of the
// Aztec modes (ISO/IEC 24778) and the pruning of encoding states. ComponentHelper.resolve runs
// the search over the message itself.
package unnamed;

import java.util.LinkedList;
import java.util.List;

public final class HighLevelEncoder {
    public static final int UPPER = 0;
    public static final int LOWER = 1;
    public static final int DIGIT = 2;
    public static final int MIXED = 3;
    public static final int PUNCT = 4;

    /** CHAR_MAP[mode][byte]: the code of the byte in the mode, 0 when the mode lacks it. */
    public static final int[][] CHAR_MAP = new int[5][256];
    /** SHIFT_TABLE[from][to]: the shift code, -1 where there is no shift. */
    public static final int[][] SHIFT_TABLE = new int[6][6];
    /** LATCH_TABLE[from][to]: (bit count << 16) | the latch code(s) written in that many bits. */
    public static final int[][] LATCH_TABLE = {
            {0, (5 << 16) | 28, (5 << 16) | 30, (5 << 16) | 29, (10 << 16) | (29 << 5) | 30},
            {(9 << 16) | (30 << 4) | 14, 0, (5 << 16) | 30, (5 << 16) | 29, (10 << 16) | (29 << 5) | 30},
            {(4 << 16) | 14, (9 << 16) | (14 << 5) | 28, 0, (9 << 16) | (14 << 5) | 29,
                    (14 << 16) | (14 << 10) | (29 << 5) | 30},
            {(5 << 16) | 29, (5 << 16) | 28, (10 << 16) | (29 << 5) | 30, 0, (5 << 16) | 30},
            {(5 << 16) | 31, (10 << 16) | (31 << 5) | 28, (10 << 16) | (31 << 5) | 30, (10 << 16) | (31 << 5) | 29, 0}};

    static {
        CHAR_MAP[UPPER][' '] = 1;
        CHAR_MAP[LOWER][' '] = 1;
        CHAR_MAP[DIGIT][' '] = 1;
        CHAR_MAP[MIXED][' '] = 1;
        for (int c = 'A'; c <= 'Z'; c++) {
            CHAR_MAP[UPPER][c] = c - 'A' + 2;
        }
        for (int c = 'a'; c <= 'z'; c++) {
            CHAR_MAP[LOWER][c] = c - 'a' + 2;
        }
        for (int c = '0'; c <= '9'; c++) {
            CHAR_MAP[DIGIT][c] = c - '0' + 2;
        }
        CHAR_MAP[DIGIT][','] = 12;
        CHAR_MAP[DIGIT]['.'] = 13;
        // Mixed: control chars 1 to 13 and 27 to 31, then @ \ ^ _ ` | ~ and DEL.
        for (int c = 1; c <= 13; c++) {
            CHAR_MAP[MIXED][c] = c + 1;
        }
        for (int c = 27; c <= 31; c++) {
            CHAR_MAP[MIXED][c] = c - 12;
        }
        String mixed = "@\\^_`|~\u007f";
        for (int i = 0; i < mixed.length(); i++) {
            CHAR_MAP[MIXED][mixed.charAt(i)] = 20 + i;
        }
        // Punctuation: CR is 1 (2 to 5 are the pairs CR LF, ". ", ", " and ": "), then the marks.
        CHAR_MAP[PUNCT]['\r'] = 1;
        String punct = "!\"#$%&'()*+,-./:;<=>?[]{}";
        for (int i = 0; i < punct.length(); i++) {
            CHAR_MAP[PUNCT][punct.charAt(i)] = 6 + i;
        }
        for (int[] row : SHIFT_TABLE) {
            java.util.Arrays.fill(row, -1);
        }
        SHIFT_TABLE[UPPER][PUNCT] = 0;
        SHIFT_TABLE[LOWER][PUNCT] = 0;
        SHIFT_TABLE[LOWER][UPPER] = 28;
        SHIFT_TABLE[MIXED][PUNCT] = 0;
        SHIFT_TABLE[DIGIT][PUNCT] = 0;
        SHIFT_TABLE[DIGIT][UPPER] = 15;
    }

    public final byte[] text;

    public HighLevelEncoder(byte[] text) {
        this.text = text;
    }

    /** Drops every state that another state is at least as good as. */
    public static List<SymbolState> simplifyStates(Iterable<SymbolState> states) {
        List<SymbolState> kept = new LinkedList<>();
        for (SymbolState state : states) {
            boolean dominated = false;
            for (java.util.Iterator<SymbolState> it = kept.iterator(); it.hasNext(); ) {
                SymbolState old = it.next();
                if (old.isBetterThanOrEqualTo(state)) {
                    dominated = true;
                    break;
                }
                if (state.isBetterThanOrEqualTo(old)) {
                    it.remove();
                }
            }
            if (!dominated) {
                kept.add(state);
            }
        }
        return kept;
    }
}
