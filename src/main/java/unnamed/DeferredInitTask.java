/*
 * Runnable that passes its stored string argument to one of two SDK static routines: kind 0 calls
 * the codeless manager's, and any other kind calls the analytics user ID store's.
 */
package unnamed;

import com.facebook.appevents.AnalyticsUserIDStore;
import com.facebook.appevents.codeless.CodelessManager;

public final class DeferredInitTask implements Runnable {
    public final int kind;
    public final String argument;

    public DeferredInitTask(String argument, int kind) {
        this.kind = kind;
        this.argument = argument;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                CodelessManager.a(argument);
                return;
            default:
                AnalyticsUserIDStore.b(argument);
        }
    }
}
