/*
 * Handles the server response to adding a track to a playlist. On success it records the song in
 * local preferences, shows a success toast, logs an analytics event and hides the loading
 * indicator. On failure it shows a retry toast and hides the loading indicator.
 */
package lanmevia.mb32.utils;

import android.content.Context;
import android.widget.Toast;

import java.util.HashMap;
import java.util.Map;

import lanmevia.mb32b.R;

import unnamed.ApiResponseHandler;
import unnamed.PreferenceUtils;
import unnamed.ResponseContent;
import unnamed.ResponseHeaders;
import unnamed.TrackInfo;

final class MixerBoxUtilsAddMusicCallback extends ApiResponseHandler {
	final String songId;
	final Context activity;
	final String playlist;
	final boolean showToast;
	final TrackInfo track;

	/**
	 * The first Context goes to the base handler; the second is stored and used for preferences,
	 * resources, toasts and the loading state. showToast is always true here.
	 */
	MixerBoxUtilsAddMusicCallback(Context activity, String songId, Context context, String playlist, TrackInfo track) {
		super(activity);
		this.songId = songId;
		this.activity = context;
		this.playlist = playlist;
		this.showToast = true;
		this.track = track;
	}
	@Override
	public void onSuccess(String response, ResponseHeaders headers, ResponseContent body) {
		super.onSuccess(response, headers, body);
		// An empty song ID skips the local playlist update, but the toast and the event still
		// follow.
		if (songId.length() > 0) { PreferenceUtils.addSongToPlaylist(activity, playlist, songId); }
		if (showToast) {
			MixerBoxUtils.showToast(activity, activity.getResources().getString(R.string.music_add_success), Toast.LENGTH_LONG);
			Map<String, String> paramMap = new HashMap<>();
			// The event records the track's source, the playlist and a fixed type value.
			paramMap.put("f", track.source);
			paramMap.put("playlist", playlist);
			paramMap.put("t", "yt");
			MixerBoxUtils.logEvent("action:music_add", paramMap);
			MixerBoxUtils.showLoading(activity, false);
		}
	}
	@Override
	public void onFailure(String response, ResponseHeaders headers, Throwable throwable) {
		super.onFailure(response, headers, throwable);
		// Request failures are logged only when the server returned a response body.
		if (response != null) {
			new String(response);
			MixerBoxUtils.logRequestFailure();
		}
		if (showToast) {
			MixerBoxUtils.showToast(activity, activity.getResources().getString(R.string.try_again_later), Toast.LENGTH_LONG);
			MixerBoxUtils.showLoading(activity, false);
		}
	}
}
