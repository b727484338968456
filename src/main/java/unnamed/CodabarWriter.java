/*
 * Turns a Codabar message into a boolean bar pattern, with true for a bar and false for a space.
 * Start and stop guards must come from the same set, either A–D or T, N, * and E. A message with
 * no guards at either end is wrapped in 'A'. Each character is looked up in CodabarTables to get a
 * 7-bit code whose set bits mark wide elements. That code is expanded into alternating bars and
 * spaces, with one narrow space between characters.
 */
package unnamed;

public final class CodabarWriter extends NumberCaster {
    public static final char[] guardsA = new char[]{'A', 'B', 'C', 'D'};
    public static final char[] guardsB = new char[]{'T', 'N', '*', 'E'};
    public static final char[] extraChars = new char[]{'/', ':', '+', '.'};
    /**
     * Set to 'A' in the static initializer; used to wrap input that carries no guards.
     */
    public static final char defaultGuard;

    public CodabarWriter() {
    }

    @Override
    public final boolean[] toBooleanPattern(String contents) {
        // Strings of 0 or 1 characters are wrapped without any checks, so "5" becomes "A5A". A
        // lone guard such as "A" becomes "AAA" and then fails the character check below.
        if (contents.length() < 2) {
            contents = defaultGuard + contents + defaultGuard;
        } else {
            char first = Character.toUpperCase(contents.charAt(0));
            char last = Character.toUpperCase(contents.charAt(contents.length() - 1));
            char[] guards = guardsA;
            boolean startsWithA = CodabarTables.contains(guards, first);
            boolean endsWithA = CodabarTables.contains(guards, last);
            guards = guardsB;
            boolean startsWithB = CodabarTables.contains(guards, first);
            boolean endsWithB = CodabarTables.contains(guards, last);
            // Both guards must come from the same set: "A123B" passes, while "A123T" and "123A"
            // throw.
            if (startsWithA) {
                if (!endsWithA) {
                    throw new IllegalArgumentException("Invalid start/end guards: ".concat(contents));
                }
            } else if (startsWithB) {
                if (!endsWithB) {
                    throw new IllegalArgumentException("Invalid start/end guards: ".concat(contents));
                }
            } else {
                if (endsWithA || endsWithB) {
                    throw new IllegalArgumentException("Invalid start/end guards: ".concat(contents));
                }

                contents = defaultGuard + contents + defaultGuard;
            }
        }

        // The loop checks only interior characters; the guards are not validated here. Digits, '-'
        // and '$' add 9 to the width and the extraChars add 10. The starting 20 covers the two
        // guards.
        int width = 20;

        for(int index = 1; index < contents.length() - 1; ++index) {
            if (!Character.isDigit(contents.charAt(index)) && contents.charAt(index) != '-' && contents.charAt(index) != '$') {
                if (!CodabarTables.contains(extraChars, contents.charAt(index))) {
                    char invalid = contents.charAt(index);
                    StringBuilder message = new StringBuilder(25);
                    message.append("Cannot encode : '");
                    message.append(invalid);
                    message.append("'");
                    throw new IllegalArgumentException(message.toString());
                }

                width += 10;
            } else {
                width += 9;
            }
        }

        // The array adds one narrow gap per adjacent pair of characters. For "A12B" its length is
        // 3 + 20 + 9 + 9 = 41.
        boolean[] pattern = new boolean[contents.length() - 1 + width];
        int position = 0;

        for(int index = 0; index < contents.length(); ++index) {
            char symbol = Character.toUpperCase(contents.charAt(index));
            // Alternate guards are encoded as their A-D counterparts
            if (index == 0) {
                switch(symbol) {
                    case '*':
                        symbol = 'C';
                        break;
                    case 'E':
                        symbol = 'D';
                        break;
                    case 'N':
                        symbol = 'B';
                        break;
                    case 'T':
                        symbol = 'A';
                        break;
                    default:
                        break;
                }
            }

            if (index == contents.length() - 1) {
                switch(symbol) {
                    case '*':
                        symbol = 'C';
                        break;
                    case 'E':
                        symbol = 'D';
                        break;
                    case 'N':
                        symbol = 'B';
                        break;
                    case 'T':
                        symbol = 'A';
                        break;
                    default:
                        break;
                }
            }

            int code = 0;

            // Linear search of the alphabet; a symbol that is not found leaves code at 0.
            while(true) {
                char[] alphabet = CodabarTables.alphabet;
                if (code >= alphabet.length) {
                    code = 0;
                    break;
                }

                if (symbol == alphabet[code]) {
                    code = CodabarTables.encodings[code];
                    break;
                }

                ++code;
            }

            boolean color = true;
            int wideCount = 0;
            int bit = 0;

            // A set bit is a wide element: the same color is written twice before moving on
            while (bit < 7) {
                pattern[position] = color;
                ++position;
                if ((code >> 6 - bit & 1) != 0 && wideCount != 1) {
                    ++wideCount;
                } else {
                    color ^= true;
                    ++bit;
                    wideCount = 0;
                }
            }

            // No gap follows the last character, which matches the one-per-pair count used in the
            // array length.
            if (index < contents.length() - 1) {
                pattern[position] = false;
                ++position;
            }
        }

        return pattern;
    }

    static {
        defaultGuard = guardsA[0];
    }
}
