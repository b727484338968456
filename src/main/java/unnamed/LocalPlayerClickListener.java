/*
 * Handles a click on one of the local player bar's buttons, with kind picking the button. All the
 * player state read or changed here lives on the shared LocalPlayer and on the static
 * MyService.mediaPlayer. The shuffle, repeat and fold toggles flip a Boolean kept in their
 * button's tag.
 */
package unnamed;

import android.view.View;

import lanmevia.mb32.services.MyService;
import lanmevia.mb32.utils.AppUtils;
import lanmevia.mb32b.R;

/**
 * Buttons of the local-file player bar: 0 close, 1 fold or unfold the bar, 2 play/pause, 3 next,
 * 4 previous, 5 shuffle, 6 repeat. Shuffle, repeat and fold state are the buttons' Boolean tags.
 */
public final class LocalPlayerClickListener implements View.OnClickListener {
    public final LocalPlayer player;
    public final int kind;

    public LocalPlayerClickListener(LocalPlayer player, int kind) {
        this.player = player;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        LocalPlayer player = this.player;
        switch (kind) {
            case 0:
                player.releasePlayer();
                break;
            case 1: {
                // The tag must already hold a Boolean: casting a null tag to Boolean and negating
                // it throws a NullPointerException. The same holds for the shuffle and repeat
                // tags.
                boolean folded = !(Boolean) player.adjustButton.getTag();
                player.adjustButton.setTag(folded);
                player.collapsibleContainer.setVisibility(folded ? View.GONE : View.VISIBLE);
                break;
            }
            case 2:
                // Without a media player, one is prepared first. The second check is needed
                // because preparing may leave mediaPlayer null, and in that case the click does
                // nothing.
                if (MyService.mediaPlayer == null) {
                    player.preparePlayer();
                }
                if (MyService.mediaPlayer != null) {
                    if (MyService.mediaPlayer.isPlaying()) {
                        player.pause();
                    } else {
                        player.resume();
                    }
                }
                break;
            case 3:
                // Next and previous are ignored while no playlist is loaded.
                if (player.playlist != null) {
                    player.playNext(true);
                }
                break;
            case 4:
                if (player.playlist != null) {
                    player.playPrevious();
                }
                break;
            case 5: {
                boolean shuffled = !(Boolean) player.shuffleButton.getTag();
                player.shuffleButton.setTag(shuffled);
                // Turning shuffle off leaves shuffleOrder as it was; only the tag and the icon
                // change.
                if (shuffled && player.playlist != null) {
                    player.createShuffleOrder();
                    // Finds where the current track sits in the new order, so the next skip moves
                    // on from there. If trackIndex is not in the list, indexOf gives -1.
                    player.playOrderPosition = player.shuffleOrder.indexOf(player.trackIndex);
                }
                AppUtils.loadImage(shuffled ? R.drawable.ic_shuffle_true : R.drawable.ic_shuffle_false, player.shuffleButton, 8);
                break;
            }
            // Kind 6 lands here, and so does any other kind that is not matched above.
            default: {
                boolean repeat = !(Boolean) player.repeatButton.getTag();
                player.repeatButton.setTag(repeat);
                AppUtils.loadImage(repeat ? R.drawable.ic_repeat_song : R.drawable.ic_repeat_playlist, player.repeatButton, 8);
            }
        }
    }
}
