// Plain stand-in for Firebase's analytics connector (Firebase analytics is not part of this
// build): events go to the device log.
package unnamed;

import android.os.Bundle;
import android.util.Log;

public final class AnalyticsHolder implements AnalyticsLogger {
    @Override
    public void logEvent(String origin, String name, Bundle params) {
        Log.d("AnalyticsHolder", origin + " " + name + " " + params);
    }
}
