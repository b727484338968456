/*
 * An Android binder interface that adds one release operation.
 */
package unnamed;

import android.os.IInterface;

public interface ServiceCallback extends IInterface {
   void release();
}
