/*
 * Adapts an a01 value to the e70 interface by forwarding toStream to it; the long constructor
 * builds the a01 from raw fields, passing feedNumber through be0.g first.
 */
package unnamed;

public final class StreamableWrapper implements e70 {

    public final a01 delegate;

    @Override
    public final void toStream(f70 outputStream) {
        delegate.toStream(outputStream);
    }

    public StreamableWrapper(long access, String lastTouched, int pHash, boolean isVideo, int feedNumber, vt source) {
        this(new a01(access, lastTouched, pHash, isVideo, be0.g(feedNumber), source));
    }

    public StreamableWrapper(a01 delegate) {
        super();
        this.delegate= delegate;
    }
}
