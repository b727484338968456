/*
 * Forwards a finished Graph API response to one of two handlers picked by kind: 0 calls
 * AppEventsCAPIManager, and any other value calls the ViewIndexer companion.
 */
package unnamed;

import com.facebook.GraphRequest;
import com.facebook.GraphResponse;
import com.facebook.appevents.cloudbridge.AppEventsCAPIManager;
import com.facebook.appevents.codeless.ViewIndexer;

public final class GraphCompletionCallback implements GraphRequest.Callback {
    /**
     * Fixed at construction. Only 0 is matched explicitly.
     */
    public final int kind;

    public GraphCompletionCallback(int kind) {
        this.kind = kind;
    }

    @Override
    public final void onCompleted(GraphResponse graphResponse) {
        switch (this.kind) {
            case 0:
                AppEventsCAPIManager.a(graphResponse);
                return;
            default:
                ((ViewIndexer.Companion) null).a(graphResponse);
                return;
        }
    }
}
