/*
 * A pending request that, when sent, reports to the connected session service that a given session
 * failed. The completion source goes to the base request, while taskSource is passed to the
 * SessionCallback created for the call. The client's connection must already hold a service that
 * is a SessionService, or the cast fails.
 */
package unnamed;

import android.os.Bundle;
import android.os.IInterface;
import android.os.RemoteException;

import com.google.android.gms.tasks.TaskCompletionSource;

public final class SessionRequestTask extends PendingRequest {
    public final SessionServiceClient client;
    public final int sessionId;
    public final TaskCompletionSource taskSource;

    public SessionRequestTask(SessionServiceClient client, TaskCompletionSource completion, int sessionId, TaskCompletionSource taskSource) {
        super(completion);
        this.sessionId = sessionId;
        this.taskSource = taskSource;
        this.client = client;
    }

    @Override
    public final void sendSessionRequest() {
        SessionServiceClient serviceClient = this.client;
        try {
            IInterface service = serviceClient.connection.service;
            Bundle bundle = new Bundle();
            // The service gets the session id in a Bundle under the key "session_id", along with
            // the client's package name and the default options.
            bundle.putInt("session_id", this.sessionId);
            ((SessionService) service).notifySessionFailed(serviceClient.packageName, bundle, SessionServiceClient.defaultOptions(), new SessionCallback(serviceClient, this.taskSource, 3));
        } catch (RemoteException e) {
            // A RemoteException is only logged and not rethrown, so this method completes neither
            // completion source when the call fails.
            SessionServiceClient.logger.logFailure(e, "notifySessionFailed");
        }
    }
}
