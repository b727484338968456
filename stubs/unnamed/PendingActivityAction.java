// Replacement for OneSignal's listener that waits for an activity to run an in-app message's
// action (ActivityAvailableListener), under the name the app's code uses. Push is a stand-in: no
// in-app message is shown, so there is no action to run on the activity.
package unnamed;

import android.app.Activity;

public final class PendingActivityAction {
    public PendingActivityAction(Object task, Object inAppMessage) {
    }

    /** An activity is available; the stand-in shows no in-app message on it. */
    public void onActivity(Activity activity) {
    }
}
