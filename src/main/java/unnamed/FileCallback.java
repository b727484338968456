package unnamed;

import java.io.File;
import java.io.IOException;

/**
 * Callback invoked for a file entry.
 */
public interface FileCallback {
  /**
   * Implementations receive the entry description and its File together and may throw IOException.
   */
  void onFile(ZipEntryHolder fileInfo, File file, boolean throwOnFailure) throws IOException;
}
