/*
 * Refreshes the revoke button once the revoke request ends, and for kind 1 first shows a
 * network-error toast.
 */
package unnamed;

import android.widget.Toast;

import lanmevia.mb32.MainPage;
import lanmevia.mb32b.R;

/**
 * Runs on the UI thread when the YouTube (Google) access revoke request ends: kind 0 after it
 * went through (lastAccount is already cleared, so the revoke button hides), kind 1 after it
 * failed (the button stays and the user is told that the network failed).
 */
public final class AppUtils5 implements Runnable {
    public final MainPage page;
    public final int kind;

    public AppUtils5(MainPage page, int kind) {
        this.page = page;
        this.kind = kind;
    }

    @Override
    public void run() {
        // Every kind other than 1 skips the toast and only refreshes.
        if (kind == 1) {
            Toast.makeText(page, R.string.error_no_network, Toast.LENGTH_SHORT).show();
        }
        // The settings page may not have been built yet.
        if (page.discoverFragment != null) {
            page.discoverFragment.updateYoutubeRevokeVisibility();
        }
    }
}
