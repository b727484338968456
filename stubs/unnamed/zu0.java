/*
 * Replacement for Play Core's split verification state, under the name the app's shrinker gave
 * it: d the files verified so far, e whether all of them passed.
 */
package unnamed;

import java.io.File;
import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.atomic.AtomicBoolean;

public class zu0 {
    public final Set<File> d = new HashSet<>();
    public final AtomicBoolean e = new AtomicBoolean(true);
}
