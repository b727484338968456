// Replacement for Play Core SplitCompat's file storage: the folder under the app's files where
// installed split APKs are kept (unverified-splits, verified-splits, lock.tmp live in it).
package unnamed;

import android.content.Context;

import java.io.File;
import java.io.IOException;

public final class SplitFileStore {
    private final File root;

    public SplitFileStore(Context context) {
        this.root = new File(context.getFilesDir(), "splitcompat");
    }

    public File getSplitDirectory() {
        ensureDirectory(root);
        return root;
    }

    /** Creates the folder if needed; fails when it is a file or cannot be made. */
    public static void ensureDirectory(File dir) {
        if (dir.exists()) {
            if (!dir.isDirectory()) {
                throw new IllegalArgumentException("File input must be directory when it exists.");
            }
        } else if (!dir.mkdirs() && !dir.isDirectory()) {
            throw new IllegalStateException("Unable to create directory: " + dir.getAbsolutePath());
        }
    }

    /** The child name of dir; a name that would lead out of dir is refused. */
    public static File resolveFile(File dir, String name) {
        File file = new File(dir, name);
        try {
            if (!file.getCanonicalPath().startsWith(dir.getCanonicalPath() + File.separator)) {
                throw new IllegalArgumentException("Split file name escapes the split folder: " + name);
            }
        } catch (IOException e) {
            throw new IllegalStateException("Cannot resolve split file " + name, e);
        }
        return file;
    }
}
