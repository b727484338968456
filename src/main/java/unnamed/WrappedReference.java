/*
 * Holds a single RequestContext in a final field set at construction.
 */
package unnamed;

public final class WrappedReference {

    public final RequestContext wrapped;

    public WrappedReference(RequestContext wrapped) {
        this.wrapped = wrapped;
    }
}
