/*
 * A task failure listener that drops every exception it receives, so failures go unreported.
 */
package unnamed;

import com.huawei.hmf.tasks.OnFailureListener;

public final class IgnoreFailureListener implements OnFailureListener {

    @Override
    public final void onFailure(Exception exc) {
        // Failures are ignored.
    }
}
