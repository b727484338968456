/*
 * Replacement for a class that the app's shrinker merged from two library internals: the
 * coroutine runtime's named marker objects (kotlinx.coroutines.internal.Symbol, compared by
 * identity) and Play Core's tagged logger. tag is the symbol's name or the logger's tag.
 */
package unnamed;

import android.util.Log;

import java.util.Locale;

public class StateSymbol {
    public final String tag;

    /** kind is 0 for a coroutine marker and 1 for a logger; it only chooses how it is printed. */
    public final int kind;

    public StateSymbol(String tag, int kind) {
        this.tag = tag;
        this.kind = kind;
    }

    /** Formats lazily and logs under the Play Core tag with this logger's tag as prefix. */
    public static void logDebug(String tag, String format, Object... args) {
        if (Log.isLoggable("PlayCore", Log.DEBUG)) {
            Log.d("PlayCore", tag + " : " + String.format(Locale.US, format, args));
        }
    }

    @Override
    public String toString() {
        return this.kind == 0 ? "<" + this.tag + ">" : this.tag;
    }
}
