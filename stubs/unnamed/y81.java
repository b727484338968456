/*
 * Replacement for Firebase Crashlytics' session file store under the name the app's shrinker gave
 * it: b.a() the current session's id, e() the session folders under dir, b(file) the session id a
 * folder belongs to (its name), f(file) deletes a folder with its contents.
 */
package unnamed;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class y81 {
    public final SessionId b;
    public final File dir;

    public y81(SessionId currentSession, File dir) {
        this.b = currentSession;
        this.dir = dir;
    }

    public List<File> e() {
        List<File> sessions = new ArrayList<>();
        File[] files = dir.listFiles();
        if (files != null) {
            for (File file : files) {
                if (file.isDirectory()) {
                    sessions.add(file);
                }
            }
        }
        return sessions;
    }

    public static String b(File sessionFolder) {
        return sessionFolder.getName();
    }

    public static void f(File file) {
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                f(child);
            }
        }
        file.delete();
    }

    /** Gives the id of the session that is running now. */
    public interface SessionId {
        String a();
    }
}
