/*
 * On a click, opens the page's native ad dialog, hides the bottom panel and logs a
 * "FullscreenNativeAdIconClicked" event.
 */
package lanmevia.mb32b;

import android.view.View;

import lanmevia.mb32b.utils.MixerBoxUtils;

final class NativeAdCloseClickListener implements View.OnClickListener {
    final MainPage page;

    NativeAdCloseClickListener(MainPage page) {
        super();
        this.page = page;
    }

    @Override
    public final void onClick(View view) {
        this.page.showNativeAdDialog();
        // 8 is View.GONE, so the panel also stops taking layout space.
        this.page.bottomPanel.setVisibility(8);
        MixerBoxUtils.logEvent(this.page, "FullscreenNativeAdIconClicked");
    }
}
