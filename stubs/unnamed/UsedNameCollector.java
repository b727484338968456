/*
 * Replacement for Play Core SplitCompat's native library extractor as the split zip scan uses it:
 * walks the native libraries of a split APK and hands each entry, with the file it goes to, to
 * the callback (Relay's FileCallback role extracts it); names collects the library names seen.
 * AppTaskHandler only calls it through this type.
 */
package unnamed;

import java.io.IOException;
import java.util.HashSet;

public interface UsedNameCollector {
    void collect(SplitFileInfo info, HashSet names, FileCallback callback) throws IOException;
}
