/*
 * Splits a character sequence into lines on "\n", "\r" or "\r\n", leaving the separators out.
 * hasNext finds the next line end once and caches it in lineEnd and separatorLength; next consumes
 * it and moves position past the separator.
 */
package unnamed;

import java.util.Iterator;
import java.util.NoSuchElementException;

public final class LineIterator implements Iterator, CollectionMarker {
    /**
     * 0 means not yet scanned, 1 a line is ready, 2 iteration is over.
     */
    public int state;
    public int position;
    public int lineEnd;
    public int separatorLength;
    public final CharSequence string;

    public LineIterator(CharSequence string) {
        this.string = string;
    }

    @Override
    public final boolean hasNext() {
        int state = this.state;
        if (state != 0) {
            return state == 1;
        }
        // A negative separator length means the last line has already been returned
        if (this.separatorLength < 0) {
            this.state = 2;
            return false;
        }
        CharSequence string = this.string;
        int end = string.length();
        // Starts as 2 for "\r\n"; set to 1 for a lone "\n" or "\r", or to -1 when the text ends
        // without a separator.
        int separator = 2;
        int index = this.position;
        int length = string.length();
        while (true) {
            if (index >= length) {
                separator = -1;
                break;
            }
            char ch = string.charAt(index);
            if (ch != '\n' && ch != '\r') {
                index++;
                continue;
            }
            int next;
            if (ch != '\r' || (next = index + 1) >= string.length() || string.charAt(next) != '\n') {
                separator = 1;
            }
            end = index;
            break;
        }
        this.state = 1;
        this.separatorLength = separator;
        this.lineEnd = end;
        return true;
    }

    @Override
    public final Object next() {
        if (this.hasNext()) {
            this.state = 0;
            int end = this.lineEnd;
            int start = this.position;
            // For "a\r\nb": the first line ends at 1 with separator length 2, so position becomes
            // 3; "b" then has separator -1, which the next hasNext reads as the end. An empty
            // sequence still yields one empty line, and a trailing newline yields a final empty
            // line.
            this.position = end + this.separatorLength;
            return this.string.subSequence(start, end).toString();
        }
        throw new NoSuchElementException();
    }

    @Override
    public final void remove() {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }
}
