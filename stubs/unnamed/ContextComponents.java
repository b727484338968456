// Plain stand-in for a product of Play Core's component (SharedHelper(ComponentBuilder)), which
// nothing in the program builds: the factory of the context-bound component.
package unnamed;

import android.content.Context;

public final class ContextComponents {
    private ContextComponents() {
    }

    public static ContextComponent create(Context context) {
        return new ContextComponent(context);
    }
}
