/*
 * Drives an on-screen local audio player panel over the MediaPlayer held in the static
 * MyService.mediaPlayer field. Toggle state lives in Boolean view tags on the repeat, shuffle,
 * adjust and play/pause buttons, which playNext, playPrevious, pause and resume read or set. Each
 * track change goes through startTrack. It releases the old player, publishes the track and queue
 * to the MainPage that context must be, and builds a new player. releasePlayer hides the panel,
 * and startTrack shows it again.
 */
package unnamed;

import android.content.Context;
import android.media.MediaPlayer;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;

import lanmevia.mb32.MainPage;
import lanmevia.mb32.services.MyService;
import lanmevia.mb32.utils.AppUtils;
import lanmevia.mb32b.R;

public final class LocalPlayer {
	public ArrayList playlist = null;
	/**
	 * trackIndex indexes playlist. When shuffled, playOrderPosition indexes shuffleOrder, whose
	 * entries are playlist indices; otherwise it mirrors trackIndex.
	 */
	public ArrayList shuffleOrder = null;
	public int playOrderPosition;
	public int trackIndex;
	public final Context context;
	public final View rootView;
	public final TextView titleView;
	public final ImageView playPauseButton;
	public final ImageView shuffleButton;
	public final ImageView repeatButton;
	public final SeekBar seekBar;
	public final ImageView adjustButton;
	public final View collapsibleContainer;

	public LocalPlayer(Context context, View root) {
		this.context = context;
		this.rootView = root;
		this.titleView = root.findViewById(R.id.tv_local_player_title);
		this.playPauseButton = root.findViewById(R.id.iv_play);
		this.shuffleButton = root.findViewById(R.id.iv_shuffle);
		this.repeatButton = root.findViewById(R.id.iv_repeat);
		this.seekBar = root.findViewById(R.id.seekbar_local_player);
		this.adjustButton = root.findViewById(R.id.btn_adjust_local_player);
		this.collapsibleContainer = root.findViewById(R.id.ll_collapsible_container);
		root.setVisibility(View.GONE);
		// From here on these tags must be Booleans, since playNext and playPrevious unbox them
		// directly.
		this.repeatButton.setTag(false);
		this.shuffleButton.setTag(false);
		this.adjustButton.setTag(false);
		root.findViewById(R.id.btn_close_local_player).setOnClickListener(new LocalPlayerClickListener(this, 0));
		root.findViewById(R.id.btn_adjust_local_player).setOnClickListener(new LocalPlayerClickListener(this, 1));
		root.findViewById(R.id.btn_play).setOnClickListener(new LocalPlayerClickListener(this, 2));
		root.findViewById(R.id.btn_next).setOnClickListener(new LocalPlayerClickListener(this, 3));
		root.findViewById(R.id.btn_prev).setOnClickListener(new LocalPlayerClickListener(this, 4));
		root.findViewById(R.id.btn_shuffle).setOnClickListener(new LocalPlayerClickListener(this, 5));
		root.findViewById(R.id.btn_repeat).setOnClickListener(new LocalPlayerClickListener(this, 6));
		this.seekBar.setOnSeekBarChangeListener(new SeekBarListener());
	}

	/**
	 * Fills shuffleOrder with 0..size-1 and permutes it, reusing the list when one exists. For a
	 * playlist of 3 it may become [2, 0, 1].
	 */
	public final void createShuffleOrder() {
		if (this.shuffleOrder == null) {
			this.shuffleOrder = new ArrayList();
		} else {
			this.shuffleOrder.clear();
		}

		for (int i = 0; i < this.playlist.size(); i++) {
			this.shuffleOrder.add(i);
		}

		Collections.shuffle(this.shuffleOrder);
	}

	public final void playNext(boolean overrideRepeat) {
		// With repeat on and no override, the indices stay as they are and the same track starts
		// again.
		if (!(Boolean) this.repeatButton.getTag() || overrideRepeat) {
			boolean isShuffled = (Boolean) this.shuffleButton.getTag();
			int targetPosition;
			if (!isShuffled) {
				// When not shuffled, the position is first synced to the current track, so the
				// step is simply trackIndex+1.
				targetPosition = this.playOrderPosition = this.trackIndex;
			} else {
				targetPosition = this.playOrderPosition;
			}

			this.playOrderPosition = targetPosition + 1;
			// Past the end, the order is reshuffled, or rebuilt if the playlist size changed, and
			// the position wraps: with size 3, position 3 becomes 0.
			if (this.playOrderPosition >= this.playlist.size()) {
				if (this.playlist.size() == this.shuffleOrder.size()) {
					Collections.shuffle(this.shuffleOrder);
				} else {
					this.createShuffleOrder();
				}

				this.playOrderPosition %= this.playlist.size();
			}

			this.trackIndex = isShuffled ? (Integer) this.shuffleOrder.get(this.playOrderPosition) : this.playOrderPosition;
		}

		this.startTrack();
	}

	public final void pause() {
		if (MyService.mediaPlayer != null) {
			MyService.mediaPlayer.pause();
		}

		AppUtils.setButtonIcon(R.drawable.ic_play, this.playPauseButton, 8);
		// A true tag marks the player as paused; resume and startTrack set it back to false.
		this.playPauseButton.setTag(true);
		((MainPage) this.context).reportPlaybackStatus();
	}

	public final void resume() {
		if (MyService.mediaPlayer != null) {
			MyService.mediaPlayer.start();
		}

		AppUtils.setButtonIcon(R.drawable.ic_pause, this.playPauseButton, 8);
		this.playPauseButton.setTag(false);
		((MainPage) this.context).reportPlaybackStatus();
	}

	public final void playPrevious() {
		boolean isShuffled = (Boolean) this.shuffleButton.getTag();
		if (!isShuffled) {
			this.playOrderPosition = this.trackIndex;
		}

		// Adding size before subtracting one keeps the value non-negative, because Java's % keeps
		// the sign of its left operand: position 0 of 3 gives (0+3-1)%3 = 2.
		this.playOrderPosition = (this.playOrderPosition + this.playlist.size() - 1) % this.playlist.size();
		this.trackIndex = isShuffled ? (Integer) this.shuffleOrder.get(this.playOrderPosition) : this.playOrderPosition;
		this.startTrack();
	}

	public final void startTrack() {
		this.releasePlayer();
		TrackEntry track = (TrackEntry) this.playlist.get(this.trackIndex);
		MainPage mainPage = (MainPage) this.context;
		mainPage.currentTrack = track;
		mainPage.currentPlaylist = null;
		mainPage.queueIndex = this.trackIndex;
		mainPage.currentQueue = this.playlist;
		MyService.mediaPlayer = new MediaPlayer();

		// A failing setDataSource is only printed, and then no PlaybackEvent is posted. The panel
		// is still updated and shown for the track.
		try {
			MyService.mediaPlayer.setDataSource(track.ytId);
			EventBus.getDefault().post(new PlaybackEvent());
		} catch (Exception e) {
			e.printStackTrace();
		}

		String title = track.trackName;
		this.titleView.setText(title);
		AppUtils.setButtonIcon(R.drawable.ic_pause, this.playPauseButton, 8);
		this.playPauseButton.setTag(false);
		// track.time becomes the seek bar's maximum, so seek positions use the same unit as that
		// value.
		int duration = Integer.valueOf(track.time);
		this.seekBar.setMax(duration);
		this.rootView.setVisibility(View.VISIBLE);
		mainPage.reportPlaybackStatus();
		HashMap params = new HashMap();
		params.put("source", "mp3");
		AppUtils.logEvent(params, "action:videos_played");
	}

	/**
	 * Sets the current track up again after the player was released: prepared and paused, so
	 * that resume() can start it.
	 */
	public final void preparePlayer() {
		if (this.playlist == null || this.trackIndex >= this.playlist.size()) {
			return;
		}
		TrackEntry track = (TrackEntry) this.playlist.get(this.trackIndex);
		MyService.mediaPlayer = new MediaPlayer();
		try {
			MyService.mediaPlayer.setDataSource(track.ytId);
			MyService.mediaPlayer.prepare();
			EventBus.getDefault().post(new PlaybackEvent());
		} catch (Exception e) {
			e.printStackTrace();
			MyService.mediaPlayer.release();
			MyService.mediaPlayer = null;
			return;
		}
		this.titleView.setText(track.trackName);
		this.rootView.setVisibility(View.VISIBLE);
	}

	/** Seeking is possible once MyService has loaded the file. */
	public final void setLoading(boolean loading) {
		this.seekBar.setEnabled(!loading);
	}

	public final void releasePlayer() {
		if (MyService.mediaPlayer != null) {
			// If pause throws in some player state, reset and release are skipped and the
			// exception is swallowed. The field is still cleared and the panel hidden.
			try {
				MyService.mediaPlayer.pause();
				MyService.mediaPlayer.reset();
				MyService.mediaPlayer.release();
			} catch (Exception ignored) {
			}
		}

		MyService.mediaPlayer = null;
		this.rootView.setVisibility(View.GONE);
	}
}
