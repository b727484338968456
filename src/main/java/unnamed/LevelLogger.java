/*
 * Logging contract keyed by a java.util.logging Level, with a throwable for errors.
 */
package unnamed;

import java.util.logging.Level;

public interface LevelLogger {
    void log(Level level, String message);

    void logError(Level level, String message, Throwable throwable);
}
