/*
 * Handles the response to subscribing to a playlist. On success it logs a subscribe event, shows
 * MainPage's favorite indicator, shows a toast, hides loading and records a named event. On
 * failure it shows a retry toast and hides loading.
 */
package lanmevia.mb32.utils;

import android.content.Context;
import android.view.View;
import android.widget.Toast;

import java.util.HashMap;
import java.util.Map;

import lanmevia.mb32.MainPage;
import lanmevia.mb32b.R;

import unnamed.ApiResponseHandler;
import unnamed.EventLogger;
import unnamed.ResponseContent;
import unnamed.ResponseHeaders;

final class MixerBoxUtilsSubscribeCallback extends ApiResponseHandler {
	
	final String playlistId;
	final boolean showToast ;
	final Context activity;
	
	/**
	 * The first Context goes to the base handler, and the second is stored for UI work. It is
	 * later cast to MainPage, so it must be one.
	 */
	MixerBoxUtilsSubscribeCallback(Context activity, String playlistId, Context context) {
		super(activity);
		this.playlistId = playlistId;
		this.showToast = true;
		this.activity = context;
	}
	@Override
	public void onSuccess(String response, ResponseHeaders headers, ResponseContent body) {
		super.onSuccess(response, headers, body);
		// The event carries the playlist ID and sub=1. It is logged even when showToast is false.
		Map<String, String> paramMap = new HashMap<>();
		paramMap.put("id", playlistId);
		paramMap.put("sub", "1");
		MixerBoxUtils.logEvent("action:subscribe", paramMap);
		if (showToast) {
			((MainPage)activity).favoriteIndicator.setVisibility(View.VISIBLE);
			MixerBoxUtils.showToast(activity, activity.getResources().getString(R.string.favorited), Toast.LENGTH_LONG);
			MixerBoxUtils.showLoading(activity, false);
			EventLogger.log(activity, "subPlaylist");
		}
	}
	@Override
	public void onFailure(String response, ResponseHeaders headers, Throwable throwable) {
		super.onFailure(response, headers, throwable);
		// On failure it shows a toast and hides the loading indicator.
		MixerBoxUtils.showToast(activity, activity.getResources().getString(R.string.try_again_later), Toast.LENGTH_LONG);
		MixerBoxUtils.showLoading(activity, false);
	}
}
