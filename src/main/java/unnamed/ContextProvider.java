package unnamed;

import android.content.Context;

public final class ContextProvider implements ContextSupplier {
    public final ComponentBuilder builder;

    public ContextProvider(ComponentBuilder componentBuilder) {
        this.builder = componentBuilder;
    }

    /**
     * The context is read from the builder on each call rather than captured at construction. get
     * and getContext return the same value.
     */
    @Override
    public final Object get() {
        ComponentBuilder componentBuilder = this.builder;
        Context context = componentBuilder.context;
        AppUtils2.requireNonNullProvided(context);
        return context;
    }

    public final Context getContext() {
        Context context = this.builder.context;
        AppUtils2.requireNonNullProvided(context);
        return context;
    }
}
