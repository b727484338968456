/*
 * On a successful "updateVirtualCurrency" broadcast, sets up the achievement store once and
 * completes the "launch" achievement. It also completes "connectFacebook" for a logged-in user,
 * then refreshes the settings screen's currency display.
 */
package lanmevia.mb32b;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import unnamed.AchievementStore;

final class VirtualCurrencyReceiver extends BroadcastReceiver {
    final MainPage page;

    VirtualCurrencyReceiver(MainPage page) {
        super();
        this.page = page;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        // The isServiceBound check makes later successful broadcasts no-ops once setup has run.
        if(intent.getAction().equals("updateVirtualCurrency") && intent.getBooleanExtra("success", false) && !this.page.isServiceBound) {
            // Set before the work, so the flag stays true even if a later step throws.
            this.page.isServiceBound = true;
            AchievementStore.init(this.page);
            AchievementStore.complete(this.page, "launch");
            if(this.page.isLoggedIn) {
                AchievementStore.complete(this.page, "connectFacebook");
            }

            try {
                // Any exception here, for example from a settings fragment that is not ready, is
                // swallowed so the achievements still count.
                this.page.settingsFragment.refreshVirtualCurrency();
            }
            catch(Exception e) {
            }
        }
    }
}
