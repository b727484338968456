// Replacement for a library internal (a list of lazies to initialise ahead of use), under the
// name the app's ActionRunnable (kind 7) uses; items holds kotlin.Lazy values.
package unnamed;

import java.util.ArrayList;

public final class LazyPreloader {
    public final ArrayList<kotlin.Lazy<?>> items = new ArrayList<>();
}
