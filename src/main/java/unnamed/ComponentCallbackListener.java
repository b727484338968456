/*
 * A ComponentCallbacks tied to one MainPage; both callbacks return at once, so registering it adds
 * no behaviour of its own.
 */
package unnamed;

import android.content.ComponentCallbacks;
import android.content.res.Configuration;

import lanmevia.mb32.MainPage;

/**
 * Registered by MainPage (and unregistered in onDestroy) for configuration changes and low
 * memory; the activity itself handles both, so nothing more is done here.
 */
public final class ComponentCallbackListener implements ComponentCallbacks {
    public final MainPage page;

    public ComponentCallbackListener(MainPage page) {
        this.page = page;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
    }

    @Override
    public void onLowMemory() {
    }
}
