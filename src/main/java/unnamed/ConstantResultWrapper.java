/*
 * Fixed e40 implementation: f returns the ei0 given at construction, a always returns false, and
 * toString is Object's default.
 */
package unnamed;

public
final class ConstantResultWrapper implements e40 {
    public final ei0 source;

    public ConstantResultWrapper(ei0 source) {
        this.source = source;
    }

    @Override
    public final boolean a() {
        return false;
    }

    @Override
    public final ei0 f() {
        return this.source;
    }

    @Override
    public final String toString() {
        return super.toString();
    }
}
