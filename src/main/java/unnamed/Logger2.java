package unnamed;

import android.util.Log;

/**
 * A logging utility that writes to the Android log under the simple name of the class it was made
 * for.
 */
public class Logger2 {
    public final String tag;

    public Logger2(Class owner) {
        this.tag = owner.getSimpleName();
    }

    public void trace(String s) {
        Log.v(tag, s);
    }

    public void debug(String s) {
        Log.d(tag, s);
    }

    public void info(String s) {
        Log.i(tag, s);
    }

    /**
     * Only error, exception and warning carry a cause alongside the text.
     */
    public void error(String s, Throwable t) {
        Log.e(tag, s, t);
    }

    public void exception(String s, Exception e) {
        Log.e(tag, s, e);
    }

    public void warning(String s, Throwable t) {
        Log.w(tag, s, t);
    }

    public void warn(String s) {
        Log.w(tag, s);
    }

    public void fatal(String s) {
        Log.wtf(tag, s);
    }
}
