/*
 * Carries two fixed limits, a maximum line length and a maximum header count, as an immutable
 * value that can be cloned.
 */
package unnamed;

public final class HeaderLimits implements Cloneable {
    public final int maxLineLength;
    public final int maxHeaderCount;

    public HeaderLimits(int maxLineLength, int maxHeaderCount) {
        this.maxLineLength = maxLineLength;
        this.maxHeaderCount = maxHeaderCount;
    }

    @Override
    public final Object clone() throws CloneNotSupportedException {
        // Object.clone copies both int fields and does not throw, because the class implements
        // Cloneable.
        return (HeaderLimits) super.clone();
    }

    @Override
    public final String toString() {
        StringBuilder builder = new StringBuilder();
        // new HeaderLimits(8192, 100) prints as [maxLineLength=8192, maxHeaderCount=100].
        builder.append("[maxLineLength=").append(this.maxLineLength);
        builder.append(", maxHeaderCount=").append(this.maxHeaderCount).append("]");
        return builder.toString();
    }
}
