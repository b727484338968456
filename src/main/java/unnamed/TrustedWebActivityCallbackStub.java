/*
 * Binder stub for the ITrustedWebActivityCallback interface. onTransact answers the
 * interface-descriptor query. For transaction 2 it checks the descriptor, reads and discards a
 * string and an optional Bundle, calls onExtraCallback and writes an empty success reply. Every
 * other code goes to Binder.onTransact.
 */
package unnamed;

import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

public abstract class TrustedWebActivityCallbackStub extends Binder implements ServiceCallback {

    /** Called for transaction 2 (the extra callback); the subclass gives it its meaning. */
    public abstract void onExtraCallback();

    @Override
    public final IBinder asBinder() {
        return this;
    }

    @Override
    public final boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        // 1598968902 is IBinder.INTERFACE_TRANSACTION, which asks for the interface descriptor.
        if (code == 1598968902) {
            reply.writeString("android.support.customtabs.trusted.ITrustedWebActivityCallback");
            return true;
        } else if (code == 2) {
            // enforceInterface throws SecurityException when the caller wrote a different
            // descriptor.
            data.enforceInterface("android.support.customtabs.trusted.ITrustedWebActivityCallback");
            // the arguments are consumed but not passed on
            data.readString();
            // A nonzero int marks a Bundle that follows. It has to be read so the parcel is fully
            // consumed.
            if (data.readInt() != 0) {
                Bundle.CREATOR.createFromParcel(data);
            }

            onExtraCallback();
            reply.writeNoException();
            return true;
        } else {
            return super.onTransact(code, data, reply, flags);
        }
    }
}
