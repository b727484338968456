// Replacement for two library helpers that the program's shrinker merged under one name: Apache
// HttpCore's Args.check (argument checks of the HTTP classes) and the char tests and look-ahead of
// ZXing Data Matrix's HighLevelEncoder, which picks the encodation scheme for the next chars.
package unnamed;

public final class Checks {
    private static final int ASCII = 0;
    private static final int C40 = 1;
    private static final int TEXT = 2;
    private static final int X12 = 3;
    private static final int EDIFACT = 4;
    private static final int BASE256 = 5;

    private Checks() {
    }

    /** Throws IllegalArgumentException with message when expression is false. */
    public static void check(String message, boolean expression) {
        if (!expression) {
            throw new IllegalArgumentException(message);
        }
    }

    public static boolean isDigit(char ch) {
        return ch >= '0' && ch <= '9';
    }

    /** Chars 128 to 255 need an upper shift in every scheme. */
    public static boolean isExtendedAscii(char ch) {
        return ch >= 128 && ch <= 255;
    }

    /**
     * The look-ahead test of ISO/IEC 16022 (annex P): counts what the chars from startpos cost in
     * each scheme, staying in currentMode, and returns the scheme to use next.
     */
    public static int lookAheadTest(int startpos, int currentMode, String msg) {
        if (startpos >= msg.length()) {
            return currentMode;
        }
        // Costs in codewords; a switch away from the current scheme costs one more.
        float[] costs = currentMode == ASCII
                ? new float[] {0, 1, 1, 1, 1, 1.25f}
                : new float[] {1, 2, 2, 2, 2, 2.25f};
        costs[currentMode] = 0;

        int read = 0;
        while (true) {
            if (startpos + read == msg.length()) {
                return cheapestAtEnd(costs);
            }
            char c = msg.charAt(startpos + read);
            read++;
            addCosts(costs, c);

            if (read >= 4) {
                int[] whole = roundUp(costs);
                if (whole[ASCII] < min(whole, ASCII)) {
                    return ASCII;
                }
                if (whole[BASE256] < whole[ASCII] || whole[BASE256] + 1 < min(whole, BASE256, ASCII)) {
                    return BASE256;
                }
                if (whole[EDIFACT] + 1 < min(whole, EDIFACT)) {
                    return EDIFACT;
                }
                if (whole[TEXT] + 1 < min(whole, TEXT)) {
                    return TEXT;
                }
                if (whole[X12] + 1 < min(whole, X12)) {
                    return X12;
                }
                if (whole[C40] + 1 < min(whole, C40, X12)) {
                    if (whole[C40] < whole[X12]) {
                        return C40;
                    }
                    if (whole[C40] == whole[X12]) {
                        // A tie goes to X12 only when an X12 terminator (CR, '*', '>') comes
                        // before any char that X12 cannot hold.
                        for (int p = startpos + read; p < msg.length(); p++) {
                            char t = msg.charAt(p);
                            if (t == '\r' || t == '*' || t == '>') {
                                return X12;
                            }
                            if (!isX12(t)) {
                                break;
                            }
                        }
                        return C40;
                    }
                }
            }
        }
    }

    /** Adds what c costs in each scheme. */
    private static void addCosts(float[] costs, char c) {
        if (isDigit(c)) {
            costs[ASCII] += 0.5f;
        } else if (isExtendedAscii(c)) {
            costs[ASCII] = (float) Math.ceil(costs[ASCII]) + 2;
        } else {
            costs[ASCII] = (float) Math.ceil(costs[ASCII]) + 1;
        }
        // C40, Text and X12 pack three values in two codewords: a value costs 2/3 of a codeword.
        if (c == ' ' || isDigit(c) || (c >= 'A' && c <= 'Z')) {
            costs[C40] += 2f / 3;
        } else {
            costs[C40] += isExtendedAscii(c) ? 8f / 3 : 4f / 3;
        }
        if (c == ' ' || isDigit(c) || (c >= 'a' && c <= 'z')) {
            costs[TEXT] += 2f / 3;
        } else {
            costs[TEXT] += isExtendedAscii(c) ? 8f / 3 : 4f / 3;
        }
        if (isX12(c)) {
            costs[X12] += 2f / 3;
        } else {
            costs[X12] += isExtendedAscii(c) ? 13f / 3 : 10f / 3;
        }
        // EDIFACT packs four 6-bit values in three codewords.
        if (c >= ' ' && c <= '^') {
            costs[EDIFACT] += 3f / 4;
        } else {
            costs[EDIFACT] += isExtendedAscii(c) ? 17f / 4 : 13f / 4;
        }
        costs[BASE256] += 1;
    }

    private static boolean isX12(char c) {
        return c == '\r' || c == '*' || c == '>' || c == ' ' || isDigit(c) || (c >= 'A' && c <= 'Z');
    }

    /**
     * At the end of the data the cheapest scheme wins: ASCII whenever it is among the cheapest,
     * otherwise a single cheapest scheme, and C40 when several tie.
     */
    private static int cheapestAtEnd(float[] costs) {
        int[] whole = roundUp(costs);
        int best = Integer.MAX_VALUE;
        for (int w : whole) {
            best = Math.min(best, w);
        }
        if (whole[ASCII] == best) {
            return ASCII;
        }
        int cheapest = C40;
        int ties = 0;
        for (int mode = 0; mode < whole.length; mode++) {
            if (whole[mode] == best) {
                cheapest = mode;
                ties++;
            }
        }
        return ties == 1 ? cheapest : C40;
    }

    private static int[] roundUp(float[] costs) {
        int[] whole = new int[costs.length];
        for (int i = 0; i < costs.length; i++) {
            whole[i] = (int) Math.ceil(costs[i]);
        }
        return whole;
    }

    /** The lowest cost among the schemes other than those excluded. */
    private static int min(int[] whole, int... excluded) {
        int best = Integer.MAX_VALUE;
        outer:
        for (int i = 0; i < whole.length; i++) {
            for (int e : excluded) {
                if (i == e) {
                    continue outer;
                }
            }
            best = Math.min(best, whole[i]);
        }
        return best;
    }
}
