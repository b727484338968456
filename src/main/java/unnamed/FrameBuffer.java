/*
 * Holds one byte row per bit position (bitCount rows) and turns them into a scaled two-dimensional
 * byte image. The constructor sizes each row as rowCount + 4 groups of 17 bytes plus one byte,
 * while bytesPerRow records only rowCount * 17. currentBit starts at -1, so current() throws until
 * currentBit is set to a valid slot index.
 */
package unnamed;

public final class FrameBuffer {
    public final ByteRow[] slots;
    public final int bytesPerRow;
    public final int bitCount;
    public int currentBit;

    public FrameBuffer(int bitCount, int rowCount) {
        this.slots = new ByteRow[bitCount];
        for (int i = 0; i < this.slots.length; i++) {
            this.slots[i] = new ByteRow(((rowCount + 4) * 17) + 1);
        }
        this.bytesPerRow = rowCount * 17;
        this.bitCount = bitCount;
        this.currentBit = -1;
    }

    public final ByteRow current() {
        return slots[currentBit];
    }

    public final byte[][] toScaledRows(int scaleX, int scaleY) {
        int rowCount = this.bitCount;

        byte[][] buffer = new byte[rowCount * scaleY][bytesPerRow * scaleX];

        // Rows are written bottom-up, each source row repeated scaleY times and widened by scaleX
        int totalRows = rowCount * scaleY;
        // With bitCount 2 and scaleY 3, i = 0..2 copy slot 0 into rows 5..3 and i = 3..5 copy slot
        // 1 into rows 2..0, so slot 0 ends up at the bottom.
        for (int i = 0; i < totalRows; i++) {
            int targetRow = totalRows - i - 1;
            int sourceSlot = i / scaleY;
            byte[] slot = this.slots[sourceSlot].bytes;

            // Each byte is repeated scaleX times, so with scaleX 2 the bytes [a, b] become [a, a,
            // b, b]; the width comes from the stored row's length, not from bytesPerRow.
            byte[] expanded = new byte[slot.length * scaleX];
            for (int i2 = 0; i2 < expanded.length; i2++) {
                int sourceIndex = i2 / scaleX;
                expanded[i2] = slot[sourceIndex];
            }

            // Replaces the row that was allocated with the buffer above.
            buffer[targetRow] = expanded;
        }

        return buffer;
    }
}
