/*
 * Android binder interface (it extends IInterface) with eleven methods, most of which take an e10
 * callback along with a Uri, a Bundle or both. Only I, K, P and Q declare RemoteException. Nine
 * return boolean, V returns a Bundle and p returns an int.
 */
package unnamed;

import android.net.Uri;
import android.os.Bundle;
import android.os.IInterface;
import android.os.RemoteException;

import java.util.ArrayList;

public interface h10 extends IInterface {
    boolean I(e10 callback) throws RemoteException;

    boolean K(e10 callback, Uri uri, Bundle extras, ArrayList bundles) throws RemoteException;

    boolean P(long value) throws RemoteException;

    boolean Q(e10 callback, Bundle bundle) throws RemoteException;

    boolean U(int code, e10 callback, Uri uri, Bundle extras);

    Bundle V(Bundle bundle, String name);

    boolean V0(e10 callback, Bundle bundle);

    boolean c(e10 callback, Uri uri, Bundle extras);

    boolean j0(e10 callback, Uri uri);

    int p(e10 callback, String name, Bundle extras);

    boolean v0(int code, e10 callback, Uri uri, Bundle extras);
}
