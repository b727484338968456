// Plain stand-in for Firebase's heartbeat controller (Firebase is not part of this build): made
// from the app context, the app's persistence key, the registered heartbeat consumers and the user
// agent provider; no heartbeats are stored or sent.
package unnamed;

import android.content.Context;

import java.util.Set;

public final class ContextBoundService {
    public ContextBoundService(Context context, String persistenceKey, Set consumers, Object userAgentProvider) {
    }
}
