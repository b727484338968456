/*
 * Binder interface exchanging Bundles for status, state, options, queries and commands, plus a
 * version query and callback registration.
 */
package unnamed;

import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;

public interface RemotePlayer extends IInterface {
    int getServiceVersion();

    void registerCallback(IBinder iBinder);

    Bundle getStatus();
    Bundle getPlayerState();
    void setOptions(Bundle bundle);
    Bundle queryState(Bundle bundle);
    Bundle sendCommand(Bundle bundle);
}
