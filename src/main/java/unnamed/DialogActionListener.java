/*
 * Handles the two buttons of the floating player's note dialog, chosen by kind, and always closes
 * the dialog afterwards.
 */
package unnamed;

import android.content.DialogInterface;
import android.os.Handler;
import android.os.Message;

import lanmevia.mb32.services.WindowPlayerService;

/**
 * Buttons of the floating player's note dialog: kind 0 "play" asks MainPage to play (30234),
 * kind 1 "don't ask again" stops the note from showing.
 */
public final class DialogActionListener implements DialogInterface.OnClickListener {
    public final WindowPlayerService service;
    public final int kind;

    public DialogActionListener(WindowPlayerService service, int kind) {
        this.service = service;
        this.kind = kind;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (kind == 0) {
            try {
                // A failed send is swallowed, so the dialog still closes even when the message
                // cannot reach MainPage.
                service.messenger.send(Message.obtain((Handler) null, 30234));
            } catch (Exception ignored) {
            }
        } else {
            // Saved through SettingsCache, so the choice outlives this service.
            SettingsCache.putBoolean(service, WindowPlayerService.KEY_NOTE_DONT_ASK, true);
        }
        dialog.cancel();
    }
}
