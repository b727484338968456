/*
 * Base for Binder client proxies: newParcel gives a subclass a parcel already stamped with the
 * interface descriptor, and after filling it the subclass passes it to transact.
 */
package unnamed;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public abstract class RemoteProxy implements IInterface {
    public final IBinder binder;
    public final String descriptor;

    public RemoteProxy(IBinder binder, String descriptor) {
        this.binder = binder;
        this.descriptor = descriptor;
    }

    @Override
    public final IBinder asBinder() {
        return this.binder;
    }

    public final Parcel newParcel() {
        Parcel parcel = Parcel.obtain();
        parcel.writeInterfaceToken(this.descriptor);
        return parcel;
    }

    // Sends a one-way call and recycles the parcel afterwards
    public final void transact(int code, Parcel parcel) throws RemoteException {
        try {
            // No reply parcel is passed and flag 1 is IBinder.FLAG_ONEWAY, so this does not wait
            // for the remote side; callers must not touch the parcel afterwards.
            this.binder.transact(code, parcel, null, 1);
        } finally {
            parcel.recycle();
        }
    }
}
