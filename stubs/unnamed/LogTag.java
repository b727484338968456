// Replacement for Play Core's internal tagged logger, which the app's shrinker merged with the
// coroutine markers into StateSymbol: writes under the "PlayCore" tag, with this logger's tag as
// prefix, only when that level is loggable.
package unnamed;

import android.util.Log;

import java.util.Locale;

public class LogTag extends StateSymbol {

    public LogTag(String tag, int kind) {
        super(tag, kind);
    }

    /** The logger of the split install listener registry. */
    public LogTag() {
        this("SplitInstallListenerRegistry", 1);
    }

    public static void logError(String tag, String format, Object[] args) {
        Log.e("PlayCore", format(tag, format, args));
    }

    public void error(String format, Object... args) {
        if (Log.isLoggable("PlayCore", Log.ERROR)) {
            Log.e("PlayCore", format(tag, format, args));
        }
    }

    public void warn(String format, Object... args) {
        if (Log.isLoggable("PlayCore", Log.WARN)) {
            Log.w("PlayCore", format(tag, format, args));
        }
    }

    public void info(String format, Object... args) {
        if (Log.isLoggable("PlayCore", Log.INFO)) {
            Log.i("PlayCore", format(tag, format, args));
        }
    }

    /** Errors met while already handling an error. */
    public void log(String format, Object... args) {
        if (Log.isLoggable("PlayCore", Log.ERROR)) {
            Log.e("PlayCore", format(tag, format, args));
        }
    }

    private static String format(String tag, String format, Object[] args) {
        String text = args.length == 0 ? format : String.format(Locale.US, format, args);
        return tag + " : " + text;
    }
}
