/*
 * Handles taps on the floating player's views, and only kind 4 acts. It logs the tap, copies
 * service.connection into pendingPlaylist, sets pendingPlaylistOpen, and then leaves through
 * returnToMainPage with context.
 */
package unnamed;

import android.view.View;

import lanmevia.mb32.services.WindowPlayerService;

/**
 * Clicks on the floating player: kind 4 "back to playlist" remembers the playlist that plays
 * (MainPage opens it when it comes back to the front) and returns to the app.
 */
public final class PlayerClickHandler implements View.OnClickListener {
    public final int kind;
    public final WindowPlayerService service;
    public final WindowPlayerService context;

    public PlayerClickHandler(int kind, WindowPlayerService service, WindowPlayerService context) {
        this.kind = kind;
        this.service = service;
        this.context = context;
    }

    @Override
    public void onClick(View view) {
        if (kind == 4) {
            WindowPlayerService.logButtonClick(service, view);
            // With no connection, both pending fields keep their earlier values.
            if (service.connection != null) {
                service.pendingPlaylist = service.connection;
                service.pendingPlaylistOpen = true;
            }
            WindowPlayerService.returnToMainPage(context);
        }
    }
}
