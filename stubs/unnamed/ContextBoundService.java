// Plain stand-in for Firebase's heartbeat controller (Firebase is not part of this build): holds
// the app context, the app's persistence key, the registered heartbeat consumers and the user
// agent provider; no heartbeats are stored or sent.
package unnamed;

import android.content.Context;

import java.util.Set;

public final class ContextBoundService {
    public final Context context;
    public final String persistenceKey;
    public final Set consumers;
    public final Object userAgentProvider;

    public ContextBoundService(Context context, String persistenceKey, Set consumers, Object userAgentProvider) {
        this.context = context;
        this.persistenceKey = persistenceKey;
        this.consumers = consumers;
        this.userAgentProvider = userAgentProvider;
    }
}
