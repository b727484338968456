// Replacement for the program's copy of ZXing Aztec's Token: one step of an encoding, kept as a
// list that links backwards (previous) so that states can share their common start.
package unnamed;

public abstract class Token {
    /** The empty start every encoding grows from. */
    public static final Token EMPTY = new Bits(null, 0, 0);

    public final Token previous;

    Token(Token previous) {
        this.previous = previous;
    }

    /** Writes this step's bits; text is the whole message, which binary shifts copy from. */
    public abstract void appendTo(BitList bits, byte[] text);

    /** A new step that writes value in bitCount bits. */
    public final Token add(int value, int bitCount) {
        return new Bits(this, value, bitCount);
    }

    /** A new step that copies count bytes of the message from start, behind a binary shift. */
    public final Token addBinaryShift(int start, int count) {
        return new BinaryShift(this, start, count);
    }

    /** A code word, a latch or a shift. */
    static final class Bits extends Token {
        private final int value;
        private final int bitCount;

        Bits(Token previous, int value, int bitCount) {
            super(previous);
            this.value = value;
            this.bitCount = bitCount;
        }

        @Override
        public void appendTo(BitList bits, byte[] text) {
            bits.appendBits(value, bitCount);
        }
    }

    /**
     * B/S (31) with a length, then the bytes. Up to 31 bytes take a 5-bit length; up to 62 are
     * written as two shorter shifts, and longer runs take 0 and an 11-bit length of count - 31.
     */
    static final class BinaryShift extends Token {
        private final int start;
        private final int count;

        BinaryShift(Token previous, int start, int count) {
            super(previous);
            this.start = start;
            this.count = count;
        }

        @Override
        public void appendTo(BitList bits, byte[] text) {
            for (int i = 0; i < count; i++) {
                boolean secondShift = i == 31 && count <= 62;
                if (i == 0 || secondShift) {
                    bits.appendBits(31, 5);
                    if (count > 62) {
                        bits.appendBits(count - 31, 16);
                    } else if (i == 0) {
                        bits.appendBits(Math.min(count, 31), 5);
                    } else {
                        bits.appendBits(count - 31, 5);
                    }
                }
                bits.appendBits(text[start + i], 8);
            }
        }
    }
}
