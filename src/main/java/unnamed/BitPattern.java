/*
 * Chain element that appends a fixed value of fixed width to a BitList and prints that value as
 * binary.
 */
package unnamed;

public final class BitPattern extends ChainedHandler {
    public final short bits;
    public final short width;

    public BitPattern(ChainedHandler next, int bits, int width) {
        super(next);
        this.bits = (short) bits;
        this.width = (short) width;
    }

    @Override
    public final void process(BitList bitArray, byte[] bytes) {
        bitArray.appendBits(bits, width);
    }

    @Override
    public final String toString() {
        short width = this.width;
        // For example, bits 5 and width 4 give i = 16, 5 & 15 = 5, and 5 | 16 = 21, which is
        // "10101"; dropping the first character yields "<0101>".
        int i = 1 << width;
        // the extra leading bit keeps leading zeros and is cut off again
        return "<" + Integer.toBinaryString(i | ((bits & (i - 1)) | i)).substring(1) + ">";
    }
}
