/*
 * Binder stub that decodes incoming transactions for the ITrustedWebActivityService interface and
 * dispatches them to its abstract methods. Each handled code first checks the interface token,
 * then reads an optional Bundle, calls the method, and writes a no-exception header followed by
 * any result. Bundle results are written as a 1 flag and then the bundle. Unhandled codes go to
 * Binder's default handling, so the codes and the order of reads here must match what the client
 * writes.
 */
package unnamed;

import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

public abstract class TrustedWebActivityServiceStub extends Binder implements RemotePlayer {
    @Override
    public final IBinder asBinder() {
        return this;
    }

    @Override
    public final boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        Bundle bundle;
        Bundle bundle2;
        Bundle bundle3 = null;
        switch (code) {
            case 2:
                data.enforceInterface("android.support.customtabs.trusted.ITrustedWebActivityService");
                // A nonzero int means a bundle follows; zero means the argument is null.
                if (data.readInt() != 0) {
                    bundle = Bundle.CREATOR.createFromParcel(data);
                } else {
                    bundle = null;
                }
                Bundle queryState = queryState(bundle);
                reply.writeNoException();
                // The 1 tells the caller a non-null bundle follows. Flag 1 marks the write as a
                // return value.
                reply.writeInt(1);
                // queryState must return non-null, since its result is written without a check;
                // the same holds for getStatus, sendCommand and getPlayerState.
                queryState.writeToParcel(reply, 1);
                return true;
            case 3:
                data.enforceInterface("android.support.customtabs.trusted.ITrustedWebActivityService");
                if (data.readInt() != 0) {
                    bundle3 = Bundle.CREATOR.createFromParcel(data);
                }
                setOptions(bundle3);
                reply.writeNoException();
                return true;
            case 4:
                data.enforceInterface("android.support.customtabs.trusted.ITrustedWebActivityService");
                // The version is written back as a plain int after the header.
                int serviceVersion = getServiceVersion();
                reply.writeNoException();
                reply.writeInt(serviceVersion);
                return true;
            case 5:
                data.enforceInterface("android.support.customtabs.trusted.ITrustedWebActivityService");
                Bundle status = getStatus();
                reply.writeNoException();
                reply.writeInt(1);
                status.writeToParcel(reply, 1);
                return true;
            case 6:
                data.enforceInterface("android.support.customtabs.trusted.ITrustedWebActivityService");
                if (data.readInt() != 0) {
                    bundle2 = Bundle.CREATOR.createFromParcel(data);
                } else {
                    bundle2 = null;
                }
                Bundle sendCommand = sendCommand(bundle2);
                reply.writeNoException();
                reply.writeInt(1);
                sendCommand.writeToParcel(reply, 1);
                return true;
            case 7:
                data.enforceInterface("android.support.customtabs.trusted.ITrustedWebActivityService");
                Bundle playerState = getPlayerState();
                reply.writeNoException();
                reply.writeInt(1);
                playerState.writeToParcel(reply, 1);
                return true;
            case 9:
                data.enforceInterface("android.support.customtabs.trusted.ITrustedWebActivityService");
                // The string argument is read and dropped. The optional bundle is read only to
                // move past it. Only the binder reaches registerCallback.
                data.readString();
                if (data.readInt() != 0) {
                    bundle3 = Bundle.CREATOR.createFromParcel(data);
                }
                registerCallback(data.readStrongBinder());
                reply.writeNoException();
                // The reply ends with a 0 after the no-exception header.
                reply.writeInt(0);
                return true;
            // Answers the interface-descriptor query with the descriptor string, without checking
            // a token.
            case 1598968902:
                reply.writeString("android.support.customtabs.trusted.ITrustedWebActivityService");
                return true;
            default:
                return super.onTransact(code, data, reply, flags);
        }
    }
}
