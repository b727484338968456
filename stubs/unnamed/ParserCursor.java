// Replacement for the program's copy of Apache HttpCore's ParserCursor: the current position of a
// parse within [lowerBound, upperBound).
package unnamed;

public final class ParserCursor {
    public final int lowerBound;
    public final int upperBound;
    public int pos;

    public ParserCursor(int lowerBound, int upperBound) {
        if (lowerBound < 0) {
            throw new IndexOutOfBoundsException("Lower bound cannot be negative");
        }
        if (lowerBound > upperBound) {
            throw new IndexOutOfBoundsException("Lower bound cannot be greater then upper bound");
        }
        this.lowerBound = lowerBound;
        this.upperBound = upperBound;
        this.pos = lowerBound;
    }

    public void updatePos(int pos) {
        if (pos < lowerBound || pos > upperBound) {
            throw new IndexOutOfBoundsException("pos: " + pos + " out of [" + lowerBound + ", " + upperBound + "]");
        }
        this.pos = pos;
    }

    public boolean atEnd() {
        return pos >= upperBound;
    }

    @Override
    public String toString() {
        return "[" + lowerBound + '>' + pos + '>' + upperBound + ']';
    }
}
