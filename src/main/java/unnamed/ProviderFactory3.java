/*
 * Supplier that builds a new object on each get, with kind choosing what it builds: 0 gives a
 * DefaultComponent, 1 gives an ExecutorWrapper over a TaskExecutor fed by a ProviderFactory2
 * around the same source, 2 gives a BufferFactory over the source's own product, and anything else
 * calls ContextComponents.create.
 */
package unnamed;

import android.content.Context;

public final class ProviderFactory3 implements ContextSupplier {
    public final ContextSupplier source;
    public final int kind;

    public ProviderFactory3(ContextSupplier contextSupplier, int i) {
        this.kind = i;
        this.source = contextSupplier;
    }

    @Override
    public final Object get() {
        switch (kind) {
            case 0: {
                // Kind 0 and the default branch cast the source to ContextProvider, so for those
                // kinds it must be one.
                Context context = ((ContextProvider) source).getContext();
                DefaultComponent component = new DefaultComponent();
                // The package name is read and its value discarded.
                context.getPackageName();
                return component;
            }
            case 1:
                return new ExecutorWrapper(new TaskExecutor(new ProviderFactory2(source, 0)));
            case 2:
                return new BufferFactory((BufferSource) source.get());
            default:
                return ContextComponents.create(((ContextProvider) source).getContext());
        }
    }
}
