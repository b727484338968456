/*
 * Holds the private-mode SharedPreferences file named com.bugsnag.android, opened once from the
 * given context when the object is built.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

public final class BugsnagPrefs {
    public final SharedPreferences prefs;

    public BugsnagPrefs(Context context) {
        Preconditions2.checkNotNullParameter(context, "context");
        prefs = context.getSharedPreferences("com.bugsnag.android", Context.MODE_PRIVATE);
    }
}
