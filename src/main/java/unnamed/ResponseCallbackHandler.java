/*
 * Extends ApiCallback so that, after the base handling of a failure or a trace response, the busy
 * indicator on the owner's context is cleared.
 */
package unnamed;

import okhttp3.Request;
import okhttp3.Response;

import lanmevia.mb32.utils.AppUtils;

public final class ResponseCallbackHandler extends ApiCallback {

    public final LoggingCallback owner;
    public final int level;

    public ResponseCallbackHandler(LoggingCallback c, int i) {
        super(null);
        this.owner = c;
        this.level = i;
    }

    @Override
    public final void reportFailure(String url, Response response, Throwable error) {
        super.reportFailure(url, response, error);
        // Only levels 2 and below clear the busy state; level 3 leaves it set.
        if (this.level <= 2 ) {
            AppUtils.setBusy(owner.context, false);
        }
    }

    @Override
    public final void handleTraceResponse(String url, Response response, Request request) {
        super.handleTraceResponse(url, response, request);
        if (this.level <= 2 ) {
            AppUtils.setBusy(owner.context, false);
        }
    }
}
