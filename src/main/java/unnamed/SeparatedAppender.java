/*
 * Writes ids into the StringBuilder held in builder, with ", " before every id except the first.
 * The first flag records whether anything has been written yet.
 */
package unnamed;

public final class SeparatedAppender implements ElementVisitor {
    public Object builder;
    public boolean first;

    public SeparatedAppender(BaseWebViewClient builder, boolean first) {
        this.builder = builder;
        this.first = first;
    }

    @Override
    public void append(StringSink memberName, int id) {
        if (this.first) {
            this.first = false;
        } else {
            ((StringBuilder) this.builder).append(", ");
        }
        ((StringBuilder) this.builder).append(id);
    }

    public SeparatedAppender() {
    }
}
