/*
 * Keeps the floating button in step with the service. Callers set inForeground and then call
 * update, which reads playerState and isPlaying afresh each time.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import lanmevia.mb32.services.WindowPlayerService;
import lanmevia.mb32b.R;

/**
 * The floating play/pause button of the player service (WindowPlayerService.floatingView): it
 * shows only while MainPage is not in front (inForeground false) and the player is the floating
 * window, with the icon of the action a tap does.
 */
public final class PlayerOverlay {
    public final WindowPlayerService service;
    public boolean inForeground = true;

    public PlayerOverlay(WindowPlayerService service) {
        this.service = service;
    }

    public final void update() {
        ViewGroup button = service.floatingView;
        // No button is built yet, so there is nothing to update.
        if (button == null) {
            return;
        }
        // Example: inForeground false with playerState 2 hides the button. The icon is still
        // updated while the button is hidden.
        button.setVisibility(!inForeground && service.playerState == 1 ? View.VISIBLE : View.GONE);
        ((ImageView) button.getChildAt(0)).setImageResource(service.isPlaying() ? R.drawable.ic_pause : R.drawable.ic_play);
    }
}
