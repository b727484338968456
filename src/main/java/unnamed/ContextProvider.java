package unnamed;

import android.content.Context;

public final class ContextProvider implements ContextSupplier {
    /** The application context of the common library; fetchConfig sets it at session start. */
    public static volatile Context appContext;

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

    /** Keeps the application context, not the activity, so that no screen is held. */
    public static void initialize(Context context) {
        appContext = context.getApplicationContext();
    }

    public final Context getContext() {
        Context context = this.builder.context;
        AppUtils2.requireNonNullProvided(context);
        return context;
    }
}
