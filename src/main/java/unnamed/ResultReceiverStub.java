/*
 * Binder endpoint that takes an incoming result transaction, unpacks its code and optional Bundle,
 * and hands both to the wrapped ResultReceiver.
 */
package unnamed;

import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;
import android.support.v4.os.ResultReceiver;

public final class ResultReceiverStub extends Binder implements ResultReceiverCallback {
    public static final int DEFAULT_VALUE;
    public final ResultReceiver receiver;

    static {
        DEFAULT_VALUE = 0;
    }

    public ResultReceiverStub(ResultReceiver receiver) {
        this.receiver = receiver;
        this.attachInterface(this, "android.support.v4.os.IResultReceiver");
    }

    @Override
    public final void onReceiveResult(int resultCode, Bundle resultData) {
        ResultReceiver receiver1 = this.receiver;
        receiver1.a(resultCode, resultData);
    }

    @Override
    public final boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        // Codes 1 through 16777215 are Binder's user range, so the caller's interface token is
        // checked before any data is read.
        if (code >= 1 && code <= 16777215) {
            data.enforceInterface("android.support.v4.os.IResultReceiver");
        }
        // Binder's interface-descriptor query is answered with the descriptor string and needs no
        // token check.
        if (code == 1598968902) {
            reply.writeString("android.support.v4.os.IResultReceiver");
            return true;
        }
        // Every code other than 1 falls through to Binder's default handling.
        if (code != 1) {
            return super.onTransact(code, data, reply, flags);
        }
        int resultCode = data.readInt();
        // A zero flag int means no Bundle was written, so the receiver gets null.
        Bundle bundle = data.readInt() != 0 ? Bundle.CREATOR.createFromParcel(data) : null;
        onReceiveResult(resultCode, bundle);
        return true;
    }

    @Override
    public final IBinder asBinder() {
        return this;
    }
}
