/*
 * Turns 12 or 13 digits into the 95 modules of an EAN-13 symbol: a start guard, then six left
 * digits in L or G patterns chosen by the first digit, a centre guard, six right digits in R
 * patterns, and an end guard. encode only checks the format number and passes the rest to resolve;
 * the module array itself comes from toBooleanPattern.
 */
package unnamed;

import java.util.EnumMap;

/**
 * EAN-13 barcode writer, which UPC-A codes go through after a leading "0" (SettingsHolder kind
 * 17): 12 digits get their check digit appended, 13 digits must carry a valid one. The first
 * digit is coded in the odd/even pattern of the left half, as the EAN-13 symbology specifies.
 */
public final class UpcAWriter extends AppUtils2 {
    /** Barcode format number of EAN_13 (see AztecEncoder.toFormatName). */
    private static final int EAN_13 = 8;
    /** Left-hand odd-parity (L) patterns of the digits 0 to 9, 7 modules each. */
    private static final int[] L_PATTERNS = {0x0D, 0x19, 0x13, 0x3D, 0x23, 0x31, 0x2F, 0x3B, 0x37, 0x0B};
    /** For each first digit, which of the six left digits use even parity (G), bit 5 first. */
    private static final int[] FIRST_DIGIT_PARITY = {0x00, 0x0B, 0x0D, 0x0E, 0x13, 0x19, 0x1C, 0x15, 0x16, 0x1A};

    public final int kind;

    public UpcAWriter(int kind) {
        this.kind = kind;
    }

    public BitMatrix encode(String contents, int format, EnumMap hints) {
        if (format != EAN_13) {
            // Any other format is refused, with its name in the message.
            throw new IllegalArgumentException("Can only encode EAN_13, but got " + AztecEncoder.toFormatName(format));
        }
        return resolve(contents, format, hints);
    }

    @Override
    public boolean[] toBooleanPattern(String contents) {
        String digits = contents;
        if (digits.length() == 12) {
            digits = digits + checkDigit(digits);
        } else if (digits.length() == 13) {
            // The checksum is tested before the digit loop, so 13 characters that include a
            // non-digit can fail with the checksum message instead.
            if (checkDigit(digits.substring(0, 12)) != digits.charAt(12) - '0') {
                throw new IllegalArgumentException("Contents do not pass checksum");
            }
        } else {
            throw new IllegalArgumentException("Requested contents should be 12 or 13 digits long, but got " + digits.length());
        }
        for (int i = 0; i < 13; i++) {
            if (!Character.isDigit(digits.charAt(i))) {
                throw new IllegalArgumentException("Input should only contain digits 0-9");
            }
        }
        // 3 + 6 × 7 + 5 + 6 × 7 + 3 = 95 modules, where each true is a dark module.
        boolean[] modules = new boolean[95];
        // Start guard: the bits 101.
        int pos = appendBits(modules, 0, 0x5, 3);
        int parity = FIRST_DIGIT_PARITY[digits.charAt(0) - '0'];
        for (int i = 1; i <= 6; i++) {
            int digit = digits.charAt(i) - '0';
            // For i = 1 this reads bit 5 of the parity mask; for i = 6 it reads bit 0.
            boolean even = ((parity >> (6 - i)) & 1) == 1;
            // G is the R pattern mirrored; R is L with every module inverted
            int pattern = even ? reverse7(~L_PATTERNS[digit] & 0x7F) : L_PATTERNS[digit];
            pos = appendBits(modules, pos, pattern, 7);
        }
        // Centre guard: the bits 01010 over five modules.
        pos = appendBits(modules, pos, 0x0A, 5);
        for (int i = 7; i <= 12; i++) {
            int digit = digits.charAt(i) - '0';
            // The right digits use R, the inverted L pattern; & 0x7F drops the high bits that ~
            // sets in the int.
            pos = appendBits(modules, pos, ~L_PATTERNS[digit] & 0x7F, 7);
        }
        // End guard, again 101. Its returned position, 95, is not needed.
        appendBits(modules, pos, 0x5, 3);
        return modules;
    }

    /** Weights 3 and 1 alternate from the rightmost data digit; the check digit tops the sum up to a multiple of 10. */
    private static int checkDigit(String twelveDigits) {
        int sum = 0;
        // weight = 4 - weight switches between 3 and 1. For 012345678901 the sum is 98, so the
        // check digit is (10 - 8) % 10 = 2. A sum ending in 0 gives 0 through the last % 10.
        for (int i = twelveDigits.length() - 1, weight = 3; i >= 0; i--, weight = 4 - weight) {
            sum += (twelveDigits.charAt(i) - '0') * weight;
        }
        return (10 - sum % 10) % 10;
    }

    private static int reverse7(int bits) {
        int out = 0;
        for (int i = 0; i < 7; i++) {
            // Bit 0 of the input becomes bit 6 of the output: 0000001 gives 1000000.
            out = (out << 1) | ((bits >> i) & 1);
        }
        return out;
    }

    /** Writes the low count bits of bits, highest first, and returns the next position. */
    private static int appendBits(boolean[] modules, int pos, int bits, int count) {
        for (int i = count - 1; i >= 0; i--) {
            modules[pos++] = ((bits >> i) & 1) == 1;
        }
        return pos;
    }
}
