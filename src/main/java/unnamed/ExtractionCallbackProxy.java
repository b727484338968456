/*
 * Binder proxy for the asset-pack extraction callback interface. transactBundle writes a presence
 * flag and then the bundle into a new parcel, and sends it to the remote side as transaction code
 * 3.
 */
package unnamed;

import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

public final class ExtractionCallbackProxy extends RemoteProxy {

  public ExtractionCallbackProxy(IBinder remote) {
    super(remote, "com.google.android.play.core.assetpacks.protocol.IAssetPackExtractionServiceCallback");
  }

  public final void transactBundle(Bundle bundle) throws RemoteException {
    Parcel _data = newParcel();
    int version = ProtocolConstants.VERSION;
    // Marks the bundle as present.
    _data.writeInt(1);

    bundle.writeToParcel(_data, 0);

    transact(3, _data);
  }
}
