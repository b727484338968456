/*
 * Locates a guide row in the playlists tab and shows a guide bubble at its height, with text
 * chosen by kind.
 */
package unnamed;

import lanmevia.mb32.MainPage;
import lanmevia.mb32.utils.GuidanceDisplayer;
import lanmevia.mb32b.R;

/**
 * Shows a guide bubble on a row of the playlists tab once the list has laid out: kind 0 the
 * "import from Facebook" row (guide 6), kind 1 the "import from YouTube" row (guide 7). The row
 * was scrolled into view before; without it on screen no guide is shown.
 */
public final class GuideRunnable implements Runnable {
    public final MainPage page;
    public final Runnable onDismiss;
    public final int width;
    public final int height;
    public final boolean isPortrait;
    public final int kind;

    public GuideRunnable(MainPage page, Runnable onDismiss, int width, int height, boolean isPortrait, int kind) {
        this.page = page;
        this.onDismiss = onDismiss;
        this.width = width;
        this.height = height;
        this.isPortrait = isPortrait;
        this.kind = kind;
    }

    @Override
    public final void run() {
        // Nothing happens when the page has no playlists fragment.
        PlaylistFragment fragment = page.pageController;
        if (fragment == null) {
            return;
        }
        // Kind 0 looks up guide 6, and any other kind guide 7.
        int guideId = kind == 0 ? 6 : 7;
        // A negative y means the row was not found, so no bubble appears.
        int rowTop = fragment.findGuideItemY(guideId);
        if (rowTop < 0) {
            return;
        }
        String text = page.getResources().getString(kind == 0 ? R.string.d1_guidance_facebook : R.string.d1_guidance_youtube);
        // Same placement as the other row guides: 17% in from the left, 30% of the smaller side.
        GuidanceDisplayer.getInstance(page).showGuide((int) (width * 0.17d), rowTop, (int) (Math.min(width, height) * 0.3d),
                text, isPortrait ? 3 : 5, onDismiss);
    }
}
