// Replacement for Firebase's analytics connector as the crash reporter logs breadcrumb events to
// it: origin, event name and parameters.
package unnamed;

import android.os.Bundle;

public interface AnalyticsLogger {
    void logEvent(String origin, String name, Bundle params);
}
