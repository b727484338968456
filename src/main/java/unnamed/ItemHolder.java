/*
 * Value type whose equality and hash code both come only from its own Delegate, so two holders
 * match exactly when their delegates do.
 */
package unnamed;

public final class ItemHolder extends WritableBase {
    public final Delegate delegate = new Delegate();

    @Override
    public final boolean equals(Object obj) {
        return obj == this || ((obj instanceof ItemHolder) && ((ItemHolder) obj).delegate.equals(this.delegate));
    }

    @Override
    public final int hashCode() {
        return this.delegate.hashCode();
    }
}
