/*
 * Holds a binary floating-point value as a 64-bit significand and an exponent, and multiplies two
 * such values by keeping the rounded top 64 bits of their 128-bit product.
 */
package unnamed;

public final class ExtendedFloat {
    public int exponent = 0;
    public long significand = 0;

    // Multiplies the 64-bit significands, keeping the rounded upper 64 bits of the product
    public final void multiply(ExtendedFloat other) {
        long result;
        long a = significand >>> 32;
        long b = significand & 4294967295L;
        long c = other.significand >>> 32;
        long d = other.significand & 4294967295L;
        long ad = a * d;
        long bc = b * c;
        // The carry out of bits 32–63 (high half of b*d plus the low halves of ad and bc) is kept,
        // and adding 2^31 rounds it to nearest.
        result = (a * c) + (ad >>> 32) + (bc >>> 32) + (((((b * d) >>> 32) + (ad & 4294967295L) + (bc & 4294967295L)) + 2147483648L) >>> 32);
        // Adds 64 because the low 64 product bits were dropped.
        exponent += 64 + other.exponent;
        this.significand = result;
    }

    @Override
    public final String toString() {
        StringBuilder result = new StringBuilder("[DiyFp f:");
        result.append(significand);
        result.append(", e:");
        return DeliveryStatusMapper.appendExponent(result, exponent, "]");
    }
}
