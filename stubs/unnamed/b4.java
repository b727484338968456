/*
 * Replacement for Play Core's listener of verified split files, under the name the app's shrinker
 * gave it: d(origin, file, solid) reports one file; solid false means it failed verification.
 */
package unnamed;

import java.io.File;

public interface b4 {
    void d(he1 origin, File file, boolean solid);
}
