// Replacement for the crash vendor's session file store: sessions waiting to be sent are files in
// one folder; delete removes them, retain leaves them for a later attempt, write adds one.
package unnamed;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public final class SessionStorage {
    private final File dir;
    private final Logger2 logger;

    public SessionStorage(File dir, Logger2 logger) {
        this.dir = dir;
        this.logger = logger;
    }

    /** The stored session files, oldest name first. */
    public ArrayList listFiles() {
        ArrayList files = new ArrayList();
        File[] stored = dir.listFiles();
        if (stored != null) {
            for (File file : stored) {
                if (file.isFile()) {
                    files.add(file);
                }
            }
        }
        files.sort(null);
        return files;
    }

    public void delete(List<File> files) {
        for (File file : files) {
            if (!file.delete()) {
                logger.debug("Could not delete session file " + file);
            }
        }
    }

    /** The files stay where they are for the next flush. */
    public void retain(List<File> files) {
        logger.debug("Keeping " + files.size() + " session file(s) for later delivery");
    }

    /** Stores a session that could not be sent as a new file. */
    public void write(SessionPayload payload) {
        if (payload.file == null) {
            return;
        }
        if (!dir.isDirectory() && !dir.mkdirs()) {
            logger.debug("Could not create session folder " + dir);
            return;
        }
        File target = new File(dir, System.currentTimeMillis() + "_" + payload.file.getName());
        if (!payload.file.renameTo(target)) {
            logger.error("Could not store session payload", new IOException(target.toString()));
        }
    }
}
