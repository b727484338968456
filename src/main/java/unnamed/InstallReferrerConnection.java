/*
 * Binds the install-referrer client to the referrer service. On connect, it stores a service
 * interface in the client, sets the client's state to 2 and reports setup finished with code 0,
 * the library's OK response. On disconnect, it clears the service, sets state 0 and notifies the
 * listener.
 */
package unnamed;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.IInterface;
import android.util.Log;

import com.android.installreferrer.api.InstallReferrerStateListener;

public final class InstallReferrerConnection implements ServiceConnection {

    public final InstallReferrerStateListener listener;

    public final InstallReferrerClientImpl client;

    public InstallReferrerConnection(InstallReferrerClientImpl installReferrerClient, InstallReferrerStateListener installReferrerStateListener) {
        super();
        this.client = installReferrerClient;
        this.listener = installReferrerStateListener;
    }

    @Override
    public final void onServiceConnected(ComponentName componentName, IBinder iBinder) {
        Log.isLoggable("InstallReferrerClient", 2);
        int firstTransaction = BinderStub.FIRST_TRANSACTION;
        ReferrerService service;
        // A null binder leaves service null, and the state change and setup callback below still
        // follow.
        if (iBinder == null) {
            service = null;
        } else {

            IInterface iInterface = iBinder.queryLocalInterface("com.google.android.finsky.externalreferrer.IGetInstallReferrerService");
            // queryLocalInterface returns the implementation directly when the service lives in
            // this process. Otherwise, calls go through ReferrerServiceProxy over the binder.
            service = iInterface instanceof ReferrerService ? (ReferrerService) iInterface : new ReferrerServiceProxy(iBinder);

        }
        client.service = service;
        client.state = 2;
        listener.onInstallReferrerSetupFinished(0);
    }

    @Override
    public final void onServiceDisconnected(ComponentName componentName) {
        Log.isLoggable("InstallReferrerClient", 5);
        client.service = null;
        client.state = 0;
        listener.onInstallReferrerServiceDisconnected();
    }

}
