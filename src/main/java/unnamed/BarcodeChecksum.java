/*
 * Holds fixed guard and digit width tables and computes a weighted mod-10 check digit over a
 * string of ASCII digits; isValid splits off the last character and compares it with the digit
 * computed for the rest.
 */
package unnamed;

public abstract class BarcodeChecksum extends ActionBarHolder {
    public static final int[] START_GUARD = {1, 1, 1};
    public static final int[] MIDDLE_GUARD = {1, 1, 1, 1, 1};
    public static final int[] END_GUARD = {1, 1, 1, 1, 1, 1};
    public static final int[][] DIGIT_PATTERNS = {new int[]{3, 2, 1, 1}, new int[]{2, 2, 2, 1}, new int[]{2, 1, 2, 2}, new int[]{1, 4, 1, 1}, new int[]{1, 1, 3, 2}, new int[]{1, 2, 3, 1}, new int[]{1, 1, 1, 4}, new int[]{1, 3, 1, 2}, new int[]{1, 2, 1, 3}, new int[]{3, 1, 1, 2}};
    /**
     * Filled by the static block: slots 0 to 9 share the arrays of DIGIT_PATTERNS, and slots 10 to
     * 19 hold new arrays with each pattern reversed, so slot 10 is {1, 1, 2, 3}.
     */
    public static final int[][] DIGIT_PATTERNS_WITH_REVERSE = new int[20][];

    static {
        System.arraycopy(DIGIT_PATTERNS, 0, DIGIT_PATTERNS_WITH_REVERSE, 0, 10);
        for (int i = 10; i < 20; i++) {
            int[] iArr = DIGIT_PATTERNS[i - 10];
            int[] iArr2 = new int[iArr.length];
            for (int i2 = 0; i2 < iArr.length; i2++) {
                iArr2[i2] = iArr[(iArr.length - i2) - 1];
            }
            DIGIT_PATTERNS_WITH_REVERSE[i] = iArr2;
        }
    }

    public static int computeCheckDigit(CharSequence s) {
        try {
            int sum = 0;
            // The last digit and every second one leftwards get weight 3; any character outside
            // '0' to '9' throws either the preallocated or a fresh exception, as
            // DecodeException.stackTraceEnabled chooses.
            for (int i = s.length() - 1; i >= 0; i -= 2) {
                int digit = s.charAt(i) - '0';
                if (digit < 0 || digit > 9) {
                    throw DecodeException.stackTraceEnabled ? new PreallocatedCancellationException() : PreallocatedCancellationException.PREALLOCATED;
                }
                sum += digit;
            }
            int i2 = sum * 3;
            for (int i3 = s.length() - 2; i3 >= 0; i3 -= 2) {
                int digit2 = s.charAt(i3) - '0';
                if (digit2 < 0 || digit2 > 9) {
                    throw DecodeException.stackTraceEnabled ? new PreallocatedCancellationException() : PreallocatedCancellationException.PREALLOCATED;
                }
                i2 += digit2;
            }
            // Adding 1000 keeps the operand positive for totals up to 1000, giving a digit from 0
            // to 9. For "12": 2 times 3 is 6, plus 1 is 7, and 993 % 10 is 3.
            return (1000 - i2) % 10;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    public static boolean isValid(CharSequence s) {
        int length = s.length();
        if (length == 0) {
            return false;
        }
        // Character.digit returns -1 for a non-digit last character, which no check digit from 0
        // to 9 matches; a non-digit earlier in the string propagates the exception from
        // computeCheckDigit.
        int digit = Character.digit(s.charAt(length - 1), 10);
        return computeCheckDigit(s.subSequence(0, length - 1)) == digit;
    }

    // Rethrows any exception without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
