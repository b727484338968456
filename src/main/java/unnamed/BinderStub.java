/*
 * Abstract Binder base class that also implements RemoteService and IInterface.
 */
package unnamed;

import android.os.Binder;
import android.os.IInterface;

public abstract class BinderStub extends Binder implements RemoteService, IInterface
{
    public static final int FIRST_TRANSACTION = 0x00000000;
}
