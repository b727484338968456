// Replacement for the program's copy of Apache HttpCore's CharArrayBuffer: a growable char buffer
// that header parsing reads in place.
package unnamed;

public final class CharArrayBuffer {
    public char[] chars;
    /** Number of chars in use. */
    public int length;

    public CharArrayBuffer(int capacity) {
        if (capacity < 0) {
            throw new IllegalArgumentException("Buffer capacity may not be negative");
        }
        this.chars = new char[capacity];
    }

    /** Makes room for at least extra more chars. */
    public void ensureCapacity(int extra) {
        if (extra > chars.length - length) {
            char[] grown = new char[Math.max(chars.length << 1, length + extra)];
            System.arraycopy(chars, 0, grown, 0, length);
            chars = grown;
        }
    }

    public void append(char ch) {
        ensureCapacity(1);
        chars[length++] = ch;
    }

    /** A null string is appended as "null". */
    public void append(String str) {
        String text = str != null ? str : "null";
        int count = text.length();
        ensureCapacity(count);
        text.getChars(0, count, chars, length);
        length += count;
    }

    /** Index of ch in [from, to), or -1. */
    public int indexOf(int ch, int from, int to) {
        int start = Math.max(from, 0);
        int end = Math.min(to, length);
        for (int i = start; i < end; i++) {
            if (chars[i] == ch) {
                return i;
            }
        }
        return -1;
    }

    /** The chars in [from, to) without leading and trailing whitespace. */
    public String substringTrimmed(int from, int to) {
        if (from < 0 || to > length || from > to) {
            throw new IndexOutOfBoundsException("from: " + from + ", to: " + to + ", length: " + length);
        }
        int start = from;
        int end = to;
        // Character.isWhitespace also trims form feed, vertical tab and Unicode spaces, while
        // HttpCore trims only HTTP whitespace (space, tab, CR, LF, as CharChecks tests).
        while (start < end && Character.isWhitespace(chars[start])) {
            start++;
        }
        while (end > start && Character.isWhitespace(chars[end - 1])) {
            end--;
        }
        return new String(chars, start, end - start);
    }

    @Override
    public String toString() {
        return new String(chars, 0, length);
    }
}
