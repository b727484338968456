/*
 * Callback that applies stored preferences to an activity.
 */
package unnamed;

import android.app.Activity;
import android.content.SharedPreferences;

public interface PreferenceApplier {
    void apply(Activity activity, SharedPreferences sharedPreferences);
}
