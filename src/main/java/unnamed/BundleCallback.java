/*
 * Callback with one method that receives a Bundle of extras.
 */
package unnamed;

import android.os.Bundle;

public interface BundleCallback {
    void onResult(Bundle extras);
}
