/*
 * Receives Binder calls for the custom tabs service interface and turns each transaction code into
 * a call on one of the abstract methods a subclass provides. onTransact checks the caller's
 * interface token and reads the arguments from the data parcel in the exact order the calling side
 * wrote them. It then calls the method and writes a no-exception header and the result to the
 * reply. Boolean results travel as the ints 1 or 0, and each nullable Uri or Bundle is preceded by
 * an int flag that is 0 when no value follows. Codes it does not handle go to the Binder base
 * class.
 */
package unnamed;

import android.net.Uri;
import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import java.util.ArrayList;

/**
 * Subclasses supply the service methods; asBinder returns this object, so one instance is both the
 * local implementation and the remote endpoint.
 */
public abstract class CustomTabsServiceStub extends Binder implements ICustomTabsService {
    public static final int NONE = 0;

    @Override // android.os.IInterface
    public final IBinder asBinder() {
        return this;
    }

    @Override // android.os.Binder
    public final boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        // These stay null unless the incoming flag says a value follows, so a call whose flag is 0
        // passes null to the service method. Every case returns before another can run, so sharing
        // bundle between cases carries nothing over.
        Uri uri = null;
        Bundle bundle = null;
        Bundle bundle2 = null;
        // IBinder.INTERFACE_TRANSACTION: answer with the interface descriptor
        if (code == 1598968902) {
            String str = "android.support.customtabs.ICustomTabsService";
            reply.writeString(str);
            return true;
        }
        switch (code) {
            case 2:
                // enforceInterface throws a SecurityException when the token the caller wrote
                // differs from this descriptor, so a parcel meant for another interface never
                // reaches warmup.
                data.enforceInterface("android.support.customtabs.ICustomTabsService");
                boolean warmup = warmup(data.readLong());
                reply.writeNoException();
                reply.writeInt(warmup ? 1 : 0);
                return true;
            case 3:
                data.enforceInterface("android.support.customtabs.ICustomTabsService");
                // The callback arrives as a strong binder and is wrapped by
                // CustomTabsCallbackStub.asInterface before the service sees it.
                boolean newSession = newSession(CustomTabsCallbackStub.asInterface(data.readStrongBinder()));
                reply.writeNoException();
                reply.writeInt(newSession ? 1 : 0);
                return true;
            case 4:
                data.enforceInterface("android.support.customtabs.ICustomTabsService");
                CustomTabsCallback asInterface = CustomTabsCallbackStub.asInterface(data.readStrongBinder());
                // The parcel holds the callback, a flagged Uri, a flagged Bundle and then a typed
                // list of Bundles, in that order; reading any field out of turn would misalign
                // every value after it.
                Uri createFromParcel = data.readInt() != 0 ? Uri.CREATOR.createFromParcel(data) : null;
                Bundle createFromParcel2 = data.readInt() != 0 ? Bundle.CREATOR.createFromParcel(data) : null;
                ArrayList<Bundle> ir = data.createTypedArrayList(Bundle.CREATOR);
                boolean mayLaunchUrl = mayLaunchUrl(asInterface, createFromParcel, createFromParcel2, ir);
                reply.writeNoException();
                reply.writeInt(mayLaunchUrl ? 1 : 0);
                return true;
            case 5:
                data.enforceInterface("android.support.customtabs.ICustomTabsService");
                String readString = data.readString();
                if (data.readInt() != 0) {
                    bundle2 = Bundle.CREATOR.createFromParcel(data);
                }
                // The command name is read before the optional Bundle, but extraCommand takes the
                // Bundle first.
                Bundle extraCommand = extraCommand(bundle2, readString);
                reply.writeNoException();
                // A null result is sent as a single 0; otherwise 1 is followed by the Bundle,
                // written with flag 1, Parcelable.PARCELABLE_WRITE_RETURN_VALUE.
                if (extraCommand != null) {
                    reply.writeInt(1);
                    extraCommand.writeToParcel(reply, 1);
                } else {
                    reply.writeInt(0);
                }
                return true;
            case 6:
                data.enforceInterface("android.support.customtabs.ICustomTabsService");
                CustomTabsCallback asInterface2 = CustomTabsCallbackStub.asInterface(data.readStrongBinder());
                if (data.readInt() != 0) {
                    bundle = Bundle.CREATOR.createFromParcel(data);
                }
                boolean sessionBundle = setSessionBundle(asInterface2, bundle);
                reply.writeNoException();
                reply.writeInt(sessionBundle ? 1 : 0);
                return true;
            case 7:
                data.enforceInterface("android.support.customtabs.ICustomTabsService");
                CustomTabsCallback asInterface3 = CustomTabsCallbackStub.asInterface(data.readStrongBinder());
                if (data.readInt() != 0) {
                    uri = Uri.CREATOR.createFromParcel(data);
                }
                boolean requestPostMessageChannel = requestPostMessageChannel(asInterface3, uri);
                reply.writeNoException();
                reply.writeInt(requestPostMessageChannel ? 1 : 0);
                return true;
            case 8:
                data.enforceInterface("android.support.customtabs.ICustomTabsService");
                CustomTabsCallback asInterface4 = CustomTabsCallbackStub.asInterface(data.readStrongBinder());
                String readString2 = data.readString();
                if (data.readInt() != 0) {
                    bundle = Bundle.CREATOR.createFromParcel(data);
                }
                // Unlike the other calls, sendCommand's int result is written as it is instead of
                // being folded into 1 or 0.
                int sendCommand = sendCommand(asInterface4, readString2, bundle);
                reply.writeNoException();
                reply.writeInt(sendCommand);
                return true;
            case 9:
                data.enforceInterface("android.support.customtabs.ICustomTabsService");
                CustomTabsCallback asInterface5 = CustomTabsCallbackStub.asInterface(data.readStrongBinder());
                // Here the plain int comes before the flagged Uri in the parcel, while case 12
                // reads the Uri first, even though both methods take the int as their first
                // argument.
                int readInt = data.readInt();
                Uri createFromParcel3 = data.readInt() != 0 ? Uri.CREATOR.createFromParcel(data) : null;
                if (data.readInt() != 0) {
                    bundle = Bundle.CREATOR.createFromParcel(data);
                }
                boolean sendRelation = sendRelation(readInt, asInterface5, createFromParcel3, bundle);
                reply.writeNoException();
                reply.writeInt(sendRelation ? 1 : 0);
                return true;
            case 10:
                data.enforceInterface("android.support.customtabs.ICustomTabsService");
                CustomTabsCallback asInterface6 = CustomTabsCallbackStub.asInterface(data.readStrongBinder());
                if (data.readInt() != 0) {
                    bundle = Bundle.CREATOR.createFromParcel(data);
                }
                boolean updateVisuals = updateVisuals(asInterface6, bundle);
                reply.writeNoException();
                reply.writeInt(updateVisuals ? 1 : 0);
                return true;
            case 11:
                data.enforceInterface("android.support.customtabs.ICustomTabsService");
                CustomTabsCallback asInterface7 = CustomTabsCallbackStub.asInterface(data.readStrongBinder());
                Uri createFromParcel4 = data.readInt() != 0 ? Uri.CREATOR.createFromParcel(data) : null;
                if (data.readInt() != 0) {
                    bundle = Bundle.CREATOR.createFromParcel(data);
                }
                boolean validateRelation = validateRelation(asInterface7, createFromParcel4, bundle);
                reply.writeNoException();
                reply.writeInt(validateRelation ? 1 : 0);
                return true;
            case 12:
                data.enforceInterface("android.support.customtabs.ICustomTabsService");
                CustomTabsCallback asInterface8 = CustomTabsCallbackStub.asInterface(data.readStrongBinder());
                Uri createFromParcel5 = data.readInt() != 0 ? Uri.CREATOR.createFromParcel(data) : null;
                int readInt2 = data.readInt();
                if (data.readInt() != 0) {
                    bundle = Bundle.CREATOR.createFromParcel(data);
                }
                boolean receiveMessage = receiveMessage(readInt2, asInterface8, createFromParcel5, bundle);
                reply.writeNoException();
                reply.writeInt(receiveMessage ? 1 : 0);
                return true;
            default:
                // Any other code, including those below 2, is handed to Binder.onTransact, which
                // decides how to answer it.
                return super.onTransact(code, data, reply, flags);
        }
    }
}
