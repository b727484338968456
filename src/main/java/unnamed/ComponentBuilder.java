/*
 * A mutable holder for the application context from which a component graph is put together.
 */
package unnamed;

import android.content.Context;

/**
 * Collects what a component graph is built from: the application context. SharedHelper wires the
 * asset pack graph from it through ContextProvider, which reads the context on each call.
 */
public final class ComponentBuilder {
    public Context context;
}
