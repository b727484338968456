/*
 * Receiving side of a Binder callback interface: onTransact turns each incoming transaction code
 * into a call on the abstract callback methods, and asInterface turns an IBinder into a callback
 * object. Arguments must be read in exactly the order the sender wrote them. Each nullable Bundle
 * or Uri is preceded by an int that is 0 for null and nonzero when the object follows.
 */
package unnamed;

import android.net.Uri;
import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public abstract class CustomTabsCallbackStub extends Binder implements CustomTabsCallback {
    private static final String descriptor = "android.support.customtabs.ICustomTabsCallback";
    public static final int ZERO;

    static {
        ZERO = 0;
    }

    @Override
    public IBinder asBinder() {
        return this;
    }

    /**
     * Returns the local object when the binder lives in this process and implements the interface;
     * otherwise it wraps the binder in a proxy. A null binder yields null.
     */
    public static CustomTabsCallback asInterface(IBinder obj) {
        if (obj == null) {
            return null;
        }
        IInterface iin = obj.queryLocalInterface(descriptor);
        if (iin != null && (iin instanceof CustomTabsCallback)) {
            return (CustomTabsCallback) iin;
        }
        CustomTabsCallbackProxy proxy = new CustomTabsCallbackProxy();
        proxy.remote = obj;
        return proxy;
    }

    @Override
    public final boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        Bundle arg1 = null;
        switch (code) {
            case 2:
                // enforceInterface rejects a parcel whose interface token does not match
                // descriptor, before any argument is read.
                data.enforceInterface(descriptor);
                onEvent(data.readInt(), data.readInt() == 0 ? null : Bundle.CREATOR.createFromParcel(data));
                reply.writeNoException();
                return true;
            case 3: {
                data.enforceInterface(descriptor);
                // The string is read before the Bundle even though onExtra takes it second,
                // because that is its position in the parcel.
                String str = data.readString();
                onExtra(data.readInt() == 0 ? null : Bundle.CREATOR.createFromParcel(data), str);
                reply.writeNoException();
                return true;
            }
            case 4:
                data.enforceInterface(descriptor);
                onReady(data.readInt() == 0 ? null : Bundle.CREATOR.createFromParcel(data));
                reply.writeNoException();
                return true;
            case 5: {
                data.enforceInterface(descriptor);
                String str = data.readString();
                onMessage(data.readInt() == 0 ? null : Bundle.CREATOR.createFromParcel(data), str);
                reply.writeNoException();
                return true;
            }
            case 6:
                data.enforceInterface(descriptor);
                // Parcel layout for this code is an int, a presence flag and Uri, an int treated
                // as a boolean (nonzero is true), then a presence flag and Bundle.
                int readInt = data.readInt();
                Uri uri = data.readInt() == 0 ? null : Uri.CREATOR.createFromParcel(data);
                boolean z = data.readInt() != 0;
                if (data.readInt() != 0) {
                    arg1 = Bundle.CREATOR.createFromParcel(data);
                }
                onUriResult(readInt, uri, z, arg1);
                reply.writeNoException();
                return true;
            case 7: {
                data.enforceInterface(descriptor);
                String str = data.readString();
                arg1 = onExtraWithResult(data.readInt() == 0 ? null : Bundle.CREATOR.createFromParcel(data), str);
                reply.writeNoException();
                if (arg1 != null) {
                    // The result goes back with the same presence-flag convention: 1 followed by
                    // the Bundle, or 0 for a null result.
                    reply.writeInt(1);
                    arg1.writeToParcel(reply, 1);
                } else {
                    reply.writeInt(0);
                }
                return true;
            }
            // This is IBinder.INTERFACE_TRANSACTION, answered with the descriptor so a caller can
            // identify the interface.
            case 1598968902:
                reply.writeString(descriptor);
                return true;
            default:
                return super.onTransact(code, data, reply, flags);
        }
    }
}
