// Replacement for the program's copy of the Android HttpClient log wrapper: a log tagged with the
// simple name of the class it was made for.
package unnamed;

import android.util.Log;

public final class ClassLogger {
    public final String tag;

    public ClassLogger(Class owner) {
        this.tag = owner.getSimpleName();
    }

    public void debug(String message) {
        Log.d(tag, message);
    }
}
