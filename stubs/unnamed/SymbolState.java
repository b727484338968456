// Replacement for the program's copy of ZXing Aztec's State: one way of encoding the message up
// to some point — the mode it ends in, its steps (token), an open binary shift and its size in
// bits. HighLevelEncoder keeps the states that no other state beats.
package unnamed;

public final class SymbolState {
    public static final SymbolState INITIAL_STATE = new SymbolState(Token.EMPTY, HighLevelEncoder.UPPER, 0, 0);

    public final Token token;
    /** 0 upper, 1 lower, 2 digit, 3 mixed, 4 punctuation. */
    public final int mode;
    /** Bytes of the binary shift still open, 0 when none is. */
    public final int binaryShiftByteCount;
    public final int bitCount;

    SymbolState(Token token, int mode, int binaryShiftByteCount, int bitCount) {
        this.token = token;
        this.mode = mode;
        this.binaryShiftByteCount = binaryShiftByteCount;
        this.bitCount = bitCount;
    }

    private static int codeSize(int mode) {
        return mode == HighLevelEncoder.DIGIT ? 4 : 5;
    }

    /** Latches to newMode (when not already there) and writes value in it. */
    public SymbolState latchAndAppend(int newMode, int value) {
        Token t = token;
        int bits = bitCount;
        if (newMode != mode) {
            int latch = HighLevelEncoder.LATCH_TABLE[mode][newMode];
            t = t.add(latch & 0xFFFF, latch >> 16);
            bits += latch >> 16;
        }
        int size = codeSize(newMode);
        return new SymbolState(t.add(value, size), newMode, 0, bits + size);
    }

    /** Writes value in newMode for one char only, staying in this mode. */
    public SymbolState shiftAndAppend(int newMode, int value) {
        int size = codeSize(mode);
        // Shifts only go to upper or punctuation, whose codes are 5 bits.
        Token t = token.add(HighLevelEncoder.SHIFT_TABLE[mode][newMode], size).add(value, 5);
        return new SymbolState(t, mode, 0, bitCount + size + 5);
    }

    /** Adds the byte at index to an open binary shift, opening one when none is. */
    public SymbolState addBinaryShiftChar(int index) {
        Token t = token;
        int newMode = mode;
        int bits = bitCount;
        // Binary shift exists only in upper, lower and mixed.
        if (mode == HighLevelEncoder.PUNCT || mode == HighLevelEncoder.DIGIT) {
            int latch = HighLevelEncoder.LATCH_TABLE[mode][HighLevelEncoder.UPPER];
            t = t.add(latch & 0xFFFF, latch >> 16);
            bits += latch >> 16;
            newMode = HighLevelEncoder.UPPER;
        }
        // A new shift costs B/S and a 5-bit length (10 bits); the 32nd byte is counted as a second
        // shift, and the 63rd turns both into one long shift with an 11-bit length (1 bit more).
        int added = binaryShiftByteCount == 0 || binaryShiftByteCount == 31 ? 18
                : binaryShiftByteCount == 62 ? 9 : 8;
        SymbolState result = new SymbolState(t, newMode, binaryShiftByteCount + 1, bits + added);
        if (result.binaryShiftByteCount == 2047 + 31) {
            // The longest shift is full.
            result = result.endBinaryShift(index + 1);
        }
        return result;
    }

    /** Closes an open binary shift, whose bytes end before index. */
    public SymbolState endBinaryShift(int index) {
        if (binaryShiftByteCount == 0) {
            return this;
        }
        Token t = token.addBinaryShift(index - binaryShiftByteCount, binaryShiftByteCount);
        return new SymbolState(t, mode, 0, bitCount);
    }

    /** True when this state can reach other's situation in no more bits than other has. */
    public boolean isBetterThanOrEqualTo(SymbolState other) {
        int bits = bitCount + (HighLevelEncoder.LATCH_TABLE[mode][other.mode] >> 16);
        if (binaryShiftByteCount < other.binaryShiftByteCount) {
            bits += shiftCost(other) - shiftCost(this);
        } else if (binaryShiftByteCount > other.binaryShiftByteCount && other.binaryShiftByteCount > 0) {
            // other would have to open a new shift.
            bits += 10;
        }
        return bits <= other.bitCount;
    }

    private static int shiftCost(SymbolState state) {
        if (state.binaryShiftByteCount > 62) {
            return 21;
        }
        if (state.binaryShiftByteCount > 31) {
            return 20;
        }
        return state.binaryShiftByteCount > 0 ? 10 : 0;
    }
}
