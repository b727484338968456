// Replacement for Play Core SplitCompat's zip scan callback: collects the names a split APK uses.
package unnamed;

import java.io.IOException;
import java.util.HashSet;
import java.util.zip.ZipFile;

public interface ZipFileScanner {
    void collectUsedNames(ZipFile file, HashSet names) throws IOException;
}
