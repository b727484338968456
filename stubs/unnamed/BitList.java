// Replacement for the program's copy of ZXing's BitArray: a growable sequence of bits that
// encoders append to most significant bit first.
package unnamed;

import java.util.Arrays;

public final class BitList {
    /** Number of bits appended. */
    public int size;
    private boolean[] bits = new boolean[64];

    public boolean get(int index) {
        // Any index at or past size throws here, while ZXing's BitArray.get makes no size check
        // and reads its backing words directly.
        if (index < 0 || index >= size) {
            throw new IndexOutOfBoundsException("index: " + index + ", size: " + size);
        }
        return bits[index];
    }

    public void appendBit(boolean bit) {
        if (size == bits.length) {
            bits = Arrays.copyOf(bits, size * 2);
        }
        bits[size++] = bit;
    }

    /** Appends the low numBits bits of value, the highest of them first. */
    public void appendBits(int value, int numBits) {
        if (numBits < 0 || numBits > 32) {
            throw new IllegalArgumentException("Num bits must be between 0 and 32");
        }
        for (int i = numBits - 1; i >= 0; i--) {
            appendBit(((value >> i) & 1) == 1);
        }
    }
}
