/*
 * Supplier that adapts its delegate by kind: 0 passes the delegate's value through, 1 wraps the
 * delegate's Context in a ContextComponent, and any other kind wraps the delegate's value, cast to
 * AssetStorage, in a StorageComponent.
 */
package unnamed;

import android.content.Context;

public final class ProviderFactory2 implements ContextSupplier {

    public final int kind;
    public final ContextSupplier delegate;

    public ProviderFactory2(ContextSupplier delegate, int kind) {
        this.kind = kind;
        this.delegate = delegate;
    }

    @Override
    public final Object get() {
        return switch (kind) {
            case 0 -> this.delegate.get();
            case 1 -> {
                // Kind 1 requires the delegate to be a ContextProvider, or this cast fails.
                Context context = ((ContextProvider) this.delegate).getContext();
                yield new ContextComponent(context);
            }
            default -> {
                Object object = this.delegate.get();
                yield new StorageComponent((AssetStorage) object);
            }
        };
    }
}
